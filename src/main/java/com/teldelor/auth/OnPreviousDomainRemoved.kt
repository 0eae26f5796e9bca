/*
 * A domain state holding the removed domain, parcelled as one string.
 */
package com.teldelor.auth

import android.os.Parcel
import android.os.Parcelable

/**
 * An event telling that a previous domain was removed.
 */
data class OnPreviousDomainRemoved(
    val domain: String
) : DomainState() {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Writes just the domain, so a reader must take exactly one string back.
        out.writeString(domain)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OnPreviousDomainRemoved> = OnPreviousDomainRemovedCreator()
    }
}
