package com.teldelor.auth

import android.os.Parcel
import android.os.Parcelable

/**
 * Landing state without data, parcelled as one marker int that ClearedStateCreator skips.
 */
data object ClearedState : LandingState() {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = out.writeInt(1)

    @JvmField
    val CREATOR: Parcelable.Creator<ClearedState> = ClearedStateCreator()
}
