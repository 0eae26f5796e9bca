package com.teldelor.auth

import android.os.Parcel
import android.os.Parcelable
import com.teldelor.auth.refactor.common.models.OrganizationItem

/**
 * `OnSaveOrganization2` के लिए Parcelable CREATOR।
 */
open class OrganizationSelectedCreator : Parcelable.Creator<OnSaveOrganization2> {
    /**
     * Expects the OrganizationItem fields to start at the current parcel position, with no header
     * or null marker before them.
     */
    override fun createFromParcel(parcel: Parcel): OnSaveOrganization2 =
        OnSaveOrganization2(OrganizationItem.CREATOR.createFromParcel(parcel))

    override fun newArray(size: Int): Array<OnSaveOrganization2?> = arrayOfNulls(size)
}
