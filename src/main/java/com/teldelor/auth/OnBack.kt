package com.teldelor.auth

import android.os.Parcel
import android.os.Parcelable

/**
 * Login state without data, parcelled as one marker int that OnBackCreator skips.
 */
data object OnBack : LoginState() {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = out.writeInt(1)

    @JvmField
    val CREATOR: Parcelable.Creator<OnBack> = OnBackCreator()
}
