/*
 * A LoginState carrying userId and token that can be written to a parcel and rebuilt by
 * OnAuthenticateCreator.
 */
package com.teldelor.auth

import android.os.Parcel
import android.os.Parcelable

data class OnAuthenticate(
    val userId: String,
    val token: String
) : LoginState() {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<OnAuthenticate> = OnAuthenticateCreator()
    }

    override fun describeContents() = 0

    /**
     * Writes userId before token, the order the creator reads them.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(userId)
        out.writeString(token)
    }
}
