/*
 * A domain state carrying the loaded list of earlier domains, parcelled as one string list that
 * its creator reads back.
 */
package com.teldelor.auth

import android.os.Parcel
import android.os.Parcelable

data class OnPreviousDomainLoaded(
    val domains: List<String>
) : DomainState() {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeStringList(domains)
    }

    /**
     * No special contents, such as file descriptors, are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OnPreviousDomainLoaded> = OnPreviousDomainLoadedCreator()
    }
}
