package com.teldelor.auth

import android.os.Parcel
import android.os.Parcelable

data class OnError(
    val message: String
) : DomainState() {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<OnError> = OnErrorCreator()
    }

    override fun describeContents() = 0

    /**
     * Only message is written, so OnErrorCreator reads back exactly one string.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = out.writeString(message)
}
