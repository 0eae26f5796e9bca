/*
 * Carries an organisation for the UI and writes it to a Parcel by hand: the domain, name and
 * authentication list, then the ThemeItem's own fields, then the header's three strings.
 * HeaderItem is not Parcelable, so its fields are flattened here and rebuilt in createFromParcel.
 */
package com.teldelor.auth.refactor.common.models

import android.os.Parcel
import android.os.Parcelable

/**
 * The UI's copy of an organisation (core Organization), kept in saved state and events.
 */
data class OrganizationItem(
    val domain: String,
    val name: String,
    val authentication: List<String>,
    val theme: ThemeItem,
    val header: HeaderItem
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Write order must match the read order in createFromParcel.
        out.writeString(domain)
        out.writeString(name)
        out.writeStringList(authentication)
        // ThemeItem.CREATOR must consume exactly the bytes this writes, or the header strings are
        // read from the wrong place.
        theme.writeToParcel(out, flags)
        out.writeString(header.backgroundColor)
        out.writeString(header.textColor)
        out.writeString(header.text)
    }

    /** The Parcelable Creator */
    class Creator: Parcelable.Creator<OrganizationItem> {
        override fun createFromParcel(parcel: Parcel): OrganizationItem {
            // Each !! throws NullPointerException if the parcel held a null where a field is
            // non-null.
            return OrganizationItem(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.createStringArrayList()!!,
                ThemeItem.CREATOR.createFromParcel(parcel),
                HeaderItem(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<OrganizationItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrganizationItem> = Creator()
    }
}
