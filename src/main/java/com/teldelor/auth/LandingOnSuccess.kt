/*
 * Parcelable landing state with one flag, value equality on that flag and a parcel form of a
 * single int.
 */
package com.teldelor.auth

import android.os.Parcel
import android.os.Parcelable

class LandingOnSuccess(val hideWebView: Boolean) : LandingState() {
    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is LandingOnSuccess) {
            return hideWebView == other.hideWebView
        } else {
            return false
        }
    }

    /**
     * Equal instances share the flag, so hashing it as 1 or 0 keeps hashCode consistent with
     * equals.
     */
    override fun hashCode(): Int = if (hideWebView) 1 else 0

    override fun toString(): String = "OnSuccess(hideWebView=${hideWebView})"

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The flag is stored as 1 or 0, which is the whole parcel form.
        dest.writeInt(if (hideWebView) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LandingOnSuccess> = LandingOnSuccessCreator()
    }
}
