/*
 * A landing state wrapping an OrganizationItem that it parcels by delegation.
 */
package com.teldelor.auth

import android.os.Parcel
import android.os.Parcelable
import com.teldelor.auth.refactor.common.models.OrganizationItem

/**
 * The event of saving the organization (OnSaveOrganization).
 */
data class OnSaveOrganization(val organizationItem: OrganizationItem) : LandingState() {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The parcel holds just the item's own layout, so reading it back means reading an
        // OrganizationItem.
        organizationItem.writeToParcel(out, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OnSaveOrganization> = OnSaveOrganizationCreator()
    }
}
