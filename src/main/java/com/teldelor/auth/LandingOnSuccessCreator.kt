/*
 * Rebuilds LandingOnSuccess objects from a parcel.
 */
package com.teldelor.auth

import android.os.Parcel
import android.os.Parcelable

/**
 * Parcelable CREATOR of [LandingOnSuccess].
 */
class LandingOnSuccessCreator : Parcelable.Creator<LandingOnSuccess> {
    /**
     * Any nonzero int reads as true: 0 gives false, and 1 gives true.
     */
    override fun createFromParcel(parcel: Parcel): LandingOnSuccess = LandingOnSuccess(parcel.readInt() != 0)

    override fun newArray(size: Int): Array<LandingOnSuccess?> = arrayOfNulls(size)
}
