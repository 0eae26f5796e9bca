/*
 * A login state carrying the callback URL. It is written to a parcel as a single string and
 * rebuilt by LoginOnInitCreator.
 */
package com.teldelor.auth

import android.os.Parcel
import android.os.Parcelable

data class LoginOnInit(
    val callbackUrl: String
) : LoginState() {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(callbackUrl)
    }

    /**
     * Prints as OnInit rather than as the class name.
     */
    override fun toString(): String = "OnInit(callbackUrl=$callbackUrl)"

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<LoginOnInit> = LoginOnInitCreator()
    }
}
