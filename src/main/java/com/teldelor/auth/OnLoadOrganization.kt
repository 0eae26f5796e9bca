/*
 * A domain state naming the organization domain to load. It is written to a parcel as one string
 * and read back by OnLoadOrganizationCreator.
 */
package com.teldelor.auth

import android.os.Parcel
import android.os.Parcelable

data class OnLoadOrganization(
    val domain: String
) : DomainState() {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(domain)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<OnLoadOrganization> = OnLoadOrganizationCreator()
    }
}
