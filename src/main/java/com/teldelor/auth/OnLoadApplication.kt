/*
 * A login state that carries a session string, parcelled by writing only that string, with
 * OnLoadApplicationCreator as its Parcelable creator.
 */
package com.teldelor.auth

import android.os.Parcel
import android.os.Parcelable

data class OnLoadApplication(
    val session: String
): LoginState() {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(session)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OnLoadApplication> = OnLoadApplicationCreator()
    }
}
