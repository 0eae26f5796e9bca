/*
 * A MainState that carries an error message, is equal to another only by that message, and has a
 * Parcelable form in which only the message is written.
 */
package com.teldelor.auth

import android.os.Parcel
import android.os.Parcelable

class ErrorEvent(val message: String) : MainState() {

    /**
     * Only the message string goes into the parcel, so CREATOR has to read back exactly that one
     * string.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(message)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ErrorEvent) return false

        if (message != other.message) return false

        return true
    }

    override fun hashCode(): Int {
        return message.hashCode()
    }

    override fun toString(): String {
        return "OnError(message=$message)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ErrorEvent> = ErrorEventCreator()
    }
}
