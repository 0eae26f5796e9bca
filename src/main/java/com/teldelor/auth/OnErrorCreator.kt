/*
 * Builds an OnError from one parcel string; a null string throws through !!.
 */
package com.teldelor.auth

import android.os.Parcel
import android.os.Parcelable

class OnErrorCreator : Parcelable.Creator<OnError> {

    override fun createFromParcel(parcel: Parcel) = OnError(parcel.readString()!!)

    override fun newArray(size: Int) = arrayOfNulls<OnError>(size)
}
