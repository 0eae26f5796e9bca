/*
 * A DomainState holding one domain string, which is all it writes to a parcel.
 */
package com.teldelor.auth

import android.os.Parcel
import android.os.Parcelable

data class OnCreateDomain(
    val domain: String
) : DomainState() {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<OnCreateDomain> = OnCreateDomainCreator()
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) = out.writeString(domain)
}
