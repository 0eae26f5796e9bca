/*
 * Restores the singleton ScreenState from a Parcel, ignoring its contents.
 */
package com.teldelor.auth

import android.os.Parcel
import android.os.Parcelable

class ScreenStateCreator : Parcelable.Creator<ScreenState> {
    override fun createFromParcel(parcel: Parcel): ScreenState {
        // Consumes one int so the parcel's read position moves past it.
        parcel.readInt()
        return ScreenState
    }

    override fun newArray(size: Int): Array<ScreenState?> = arrayOfNulls(size)
}
