/*
 * Rebuilds OnPreviousDomainRemoved from one string read from the parcel; a null string throws
 * NullPointerException.
 */
package com.teldelor.auth

import android.os.Parcel
import android.os.Parcelable

class OnPreviousDomainRemovedCreator : Parcelable.Creator<OnPreviousDomainRemoved> {
    override fun createFromParcel(parcel: Parcel): OnPreviousDomainRemoved {
        return OnPreviousDomainRemoved(parcel.readString()!!)
    }

    override fun newArray(size: Int): Array<OnPreviousDomainRemoved?> {
        return arrayOfNulls(size)
    }
}
