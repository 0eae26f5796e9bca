package com.teldelor.auth

import android.os.Parcel
import android.os.Parcelable

/**
 * The `OnSaveSession` event.
 * It holds a domain and the session token that goes with it.
 */
data class OnSaveSessionEvent(
    val domain: String,
    val token: String
) : LoginState() {
    /**
     * Returns 0 because only two strings are written and no file descriptors are held.
     */
    override fun describeContents(): Int = 0

    /**
     * Writes domain and then token. OnSaveSessionCreator reads them back in this same order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(domain)
        out.writeString(token)
    }

    override fun toString(): String = "OnSaveSession(domain=$domain, token=$token)"

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OnSaveSessionEvent> = OnSaveSessionCreator()
    }
}
