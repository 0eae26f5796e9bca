package com.teldelor.auth

import android.os.Parcel
import android.os.Parcelable

/**
 * Login state without data, parcelled as one marker int that NoneStateCreator skips.
 */
data object NoneState : LoginState() {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = out.writeInt(1)

    @JvmField
    val CREATOR: Parcelable.Creator<NoneState> = NoneStateCreator()
}
