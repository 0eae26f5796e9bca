/*
 * A parcelable domain state that carries one domain string. It writes only that string to a
 * parcel, and DomainSuccessCreator rebuilds it.
 */
package com.teldelor.auth

import android.os.Parcel
import android.os.Parcelable

class DomainSuccess(
    val domain: String
) : DomainState() {

    companion object {

        /**
         * Android looks up this static CREATOR field when it unparcels the class.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<DomainSuccess> = DomainSuccessCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DomainSuccess) return false

        if (domain != other.domain) return false

        return true
    }

    /**
     * Uses only domain, matching equals, so equal instances hash alike.
     */
    override fun hashCode(): Int {
        return domain.hashCode()
    }

    override fun toString(): String {
        return "OnSuccess(domain=$domain)"
    }

    /**
     * Writes the domain alone, in the same order in which the creator reads it back.
     */
    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        dest.writeString(domain)
    }
}
