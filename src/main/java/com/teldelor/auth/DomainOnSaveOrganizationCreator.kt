/*
 * Rebuilds DomainOnSaveOrganization objects from a parcel by reading an OrganizationItem.
 */
package com.teldelor.auth

import android.os.Parcel
import android.os.Parcelable
import com.teldelor.auth.refactor.common.models.OrganizationItem

/**
 * Parcelable CREATOR of [DomainOnSaveOrganization].
 */
open class DomainOnSaveOrganizationCreator : Parcelable.Creator<DomainOnSaveOrganization> {
    /**
     * The parcel must hold an OrganizationItem in the layout that its own CREATOR reads.
     */
    override fun createFromParcel(parcel: Parcel): DomainOnSaveOrganization =
        DomainOnSaveOrganization(OrganizationItem.CREATOR.createFromParcel(parcel))

    override fun newArray(size: Int): Array<DomainOnSaveOrganization?> = arrayOfNulls(size)
}
