package com.teldelor.auth

import android.os.Parcel
import android.os.Parcelable

/**
 * Holds the data of the `OnLogin` event:
 * the domain and the authentication token.
 */
data class OnLoginEvent(
    val domain: String,
    val token: String
) : LoginState() {
    /**
     * Returns 0 because only two strings are written and no file descriptors are held.
     */
    override fun describeContents(): Int = 0

    /**
     * Writes domain and then token. CREATOR must read them back in the same order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(domain)
        out.writeString(token)
    }

    override fun toString(): String = "OnLogin(domain=$domain, token=$token)"

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OnLoginEvent> = OnLoginEventCreator()
    }
}
