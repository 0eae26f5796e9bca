package com.teldelor.auth

import android.os.Parcel
import android.os.Parcelable

data class OnErrorResult(
    val message: String
) : LandingState() {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<OnErrorResult> = ErrorResultCreator()
    }

    override fun describeContents() = 0

    /**
     * Only message is written, matching the single read in ErrorResultCreator.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = out.writeString(message)

    // Printed under the same name as the other error result.
    override fun toString() = "OnError(message=$message)"
}
