/*
 * Rebuilds OnPreviousDomainLoaded from the string list written by its writeToParcel.
 */
package com.teldelor.auth

import android.os.Parcel
import android.os.Parcelable

class OnPreviousDomainLoadedCreator : Parcelable.Creator<OnPreviousDomainLoaded> {
    override fun createFromParcel(parcel: Parcel): OnPreviousDomainLoaded {
        // A null list read from the parcel throws NullPointerException through the non-null
        // assertion.
        return OnPreviousDomainLoaded(parcel.createStringArrayList()!!)
    }

    override fun newArray(size: Int): Array<OnPreviousDomainLoaded?> {
        return arrayOfNulls(size)
    }
}
