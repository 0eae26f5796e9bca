/*
 * Rebuilds ErrorEvent objects from a parcel by reading one string.
 */
package com.teldelor.auth

import android.os.Parcel
import android.os.Parcelable

class ErrorEventCreator : Parcelable.Creator<ErrorEvent> {

    /**
     * Throws if the string read at this position is null.
     */
    override fun createFromParcel(parcel: Parcel): ErrorEvent {
        return ErrorEvent(
            parcel.readString()!!
        )
    }

    override fun newArray(size: Int): Array<ErrorEvent?> {
        return arrayOfNulls(size)
    }
}
