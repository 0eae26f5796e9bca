/*
 * Rebuilds OnSaveOrganization by letting OrganizationItem's own creator read the item from the
 * parcel, so the read must match how the item was written.
 */
package com.teldelor.auth

import android.os.Parcel
import android.os.Parcelable
import com.teldelor.auth.refactor.common.models.OrganizationItem

class OnSaveOrganizationCreator : Parcelable.Creator<OnSaveOrganization> {
    override fun createFromParcel(parcel: Parcel): OnSaveOrganization {
        return OnSaveOrganization(OrganizationItem.CREATOR.createFromParcel(parcel))
    }

    override fun newArray(size: Int): Array<OnSaveOrganization?> {
        return arrayOfNulls(size)
    }
}
