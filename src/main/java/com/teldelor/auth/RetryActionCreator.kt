package com.teldelor.auth

import android.os.Parcel
import android.os.Parcelable

class RetryActionCreator : Parcelable.Creator<RetryAction> {

    override fun createFromParcel(source: Parcel): RetryAction {
        // The object carries no state; only the marker int is consumed
        source.readInt()
        // Always returns the same RetryAction instance, so identity checks still hold after
        // unparceling.
        return RetryAction
    }

    override fun newArray(size: Int): Array<RetryAction?> =
        arrayOfNulls(size)
}
