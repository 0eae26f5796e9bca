package com.teldelor.auth

import android.os.Parcel
import android.os.Parcelable

/**
 * यह क्लास `OnLogin` इवेंट का डेटा स्टोर करती है।
 * इसमें डोमेन और ऑथेंटिकेशन टोकन शामिल होते हैं।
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
