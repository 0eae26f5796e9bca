/*
 * A LoginState that carries an error message. It compares and hashes by that message, and its
 * parcel form is that one string, which LoginOnErrorCreator reads back.
 */
package com.teldelor.auth

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

/**
 * Error state that is a [Parcelable] implementation
 * holding the error [message].
 */
@SuppressLint("ParcelCreator")
class LoginOnError(val message: String) : LoginState() {

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true

        if (other !is LoginOnError)
            return false

        if (message != other.message)
            return false

        return true
    }

    override fun hashCode(): Int {
        var result: Int = 0
        // Result starts at zero, so this is 31 times the message hash, and equal messages hash
        // alike, as equals requires.
        result = 31 * result + message.hashCode()
        return result
    }

    override fun toString(): String = "OnError(message=$message)"

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        out: Parcel,
        flags: Int
    ) {
        // Writes only the message, so the creator must read exactly one string.
        out.writeString(message)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LoginOnError> = LoginOnErrorCreator()
    }
}
