package com.teldelor.auth

import android.os.Parcel
import android.os.Parcelable

class OnPreviousDomainRemovedCreator : Parcelable.Creator<OnPreviousDomainRemoved> {
    override fun createFromParcel(parcel: Parcel): OnPreviousDomainRemoved {
        // readString may return null, which is passed to the event unchanged.
        return OnPreviousDomainRemoved(parcel.readString())
    }

    override fun newArray(size: Int): Array<OnPreviousDomainRemoved?> {
        return arrayOfNulls(size)
    }
}
