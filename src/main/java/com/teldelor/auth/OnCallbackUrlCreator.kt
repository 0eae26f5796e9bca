package com.teldelor.auth

import android.os.Parcel
import android.os.Parcelable

/**
 * Despite its name, this builds OnLoadApplication from one non-null string.
 */
class OnCallbackUrlCreator : Parcelable.Creator<OnLoadApplication> {

    override fun createFromParcel(source: Parcel) =
        OnLoadApplication(source.readString()!!)

    override fun newArray(size: Int): Array<OnLoadApplication?> =
        arrayOfNulls(size)
}
