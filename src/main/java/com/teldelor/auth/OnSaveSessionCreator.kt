/*
 * Rebuilds OnSaveSessionEvent objects from a parcel.
 */
package com.teldelor.auth

import android.os.Parcel
import android.os.Parcelable

/**
 * Parcelable CREATOR of [OnSaveSessionEvent].
 */
class OnSaveSessionCreator : Parcelable.Creator<OnSaveSessionEvent> {
    /**
     * Reads the domain and then the token, matching the write order; a null string makes !! throw.
     */
    override fun createFromParcel(parcel: Parcel): OnSaveSessionEvent =
        OnSaveSessionEvent(parcel.readString()!!, parcel.readString()!!)

    override fun newArray(size: Int): Array<OnSaveSessionEvent?> = arrayOfNulls(size)
}
