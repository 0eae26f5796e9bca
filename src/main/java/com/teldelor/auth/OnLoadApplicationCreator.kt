/*
 * Turns parcel data back into OnLoadApplication values, singly or as arrays of nulls.
 */
package com.teldelor.auth

import android.os.Parcel
import android.os.Parcelable

/**
 * Builds OnLoadApplication from one non-null string.
 */
class OnLoadApplicationCreator : Parcelable.Creator<OnLoadApplication> {

    /**
     * The !! throws if the parcel holds null here.
     */
    override fun createFromParcel(source: Parcel) =
        OnLoadApplication(source.readString()!!)

    override fun newArray(size: Int): Array<OnLoadApplication?> =
        arrayOfNulls(size)
}
