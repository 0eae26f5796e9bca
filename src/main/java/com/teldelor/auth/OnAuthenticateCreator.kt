/*
 * Rebuilds OnAuthenticate from a parcel, and because named arguments evaluate in written order,
 * userId is read before token.
 */
package com.teldelor.auth

import android.os.Parcel
import android.os.Parcelable

class OnAuthenticateCreator : Parcelable.Creator<OnAuthenticate> {

    /**
     * Either string reading null throws.
     */
    override fun createFromParcel(parcel: Parcel) =
        OnAuthenticate(
            userId = parcel.readString()!!,
            token = parcel.readString()!!
        )

    override fun newArray(size: Int) = arrayOfNulls<OnAuthenticate>(size)
}
