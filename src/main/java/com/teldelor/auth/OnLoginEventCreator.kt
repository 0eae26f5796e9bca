package com.teldelor.auth

import android.os.Parcel
import android.os.Parcelable

class OnLoginEventCreator : Parcelable.Creator<OnLoginEvent> {
    override fun createFromParcel(parcel: Parcel): OnLoginEvent {
        // Reads two strings in a fixed order; a null one throws NullPointerException.
        return OnLoginEvent(parcel.readString()!!, parcel.readString()!!)
    }

    override fun newArray(size: Int): Array<OnLoginEvent?> {
        return arrayOfNulls(size)
    }
}
