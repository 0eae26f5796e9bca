package com.teldelor.auth

import android.os.Parcel
import android.os.Parcelable

/**
 * Landing state without data, parcelled as one marker int that its creator skips.
 */
data object ResetState : LandingState() {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = out.writeInt(1)

    @JvmField
    val CREATOR = object : Parcelable.Creator<ResetState> {
        override fun createFromParcel(source: Parcel): ResetState = ResetState.also { source.readInt() }

        override fun newArray(size: Int): Array<ResetState?> = arrayOfNulls(size)
    }
}
