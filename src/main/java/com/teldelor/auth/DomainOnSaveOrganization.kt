/*
 * Wraps an OrganizationItem as a DomainState for parcelling: writeToParcel delegates wholly to the
 * item, so the CREATOR companion must read that same layout back.
 */
package com.teldelor.auth

import android.os.Parcel
import android.os.Parcelable
import com.teldelor.auth.refactor.common.models.OrganizationItem

data class DomainOnSaveOrganization(
    val organizationItem: OrganizationItem
) : DomainState() {
    override fun writeToParcel(out: Parcel, flags: Int) {
        organizationItem.writeToParcel(out, flags)
    }

    override fun describeContents(): Int = 0

    override fun toString(): String = "OnSaveOrganization(organizationItem=$organizationItem)"

    companion object CREATOR : DomainOnSaveOrganizationCreator()
}
