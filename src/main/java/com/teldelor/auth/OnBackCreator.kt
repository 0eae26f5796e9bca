/*
 * Restores OnBack from a parcel: one int is consumed and the single OnBack object is returned.
 */
package com.teldelor.auth

import android.os.Parcel
import android.os.Parcelable

class OnBackCreator(): Parcelable.Creator<OnBack> {
    override fun createFromParcel(source: Parcel): OnBack {
        source.readInt()
        return OnBack
    }

    override fun newArray(size: Int) = arrayOfNulls<OnBack>(size)
}
