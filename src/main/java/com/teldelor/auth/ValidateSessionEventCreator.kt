/*
 * Rebuilds ValidateSessionEvent objects from a parcel by delegating to the OrganizationItem
 * creator.
 */
package com.teldelor.auth

import android.os.Parcel
import android.os.Parcelable
import com.teldelor.auth.refactor.common.models.OrganizationItem

class ValidateSessionEventCreator : Parcelable.Creator<ValidateSessionEvent> {

    /**
     * Reads the organization fields directly at the parcel's current position, so the writer must
     * have placed them there.
     */
    override fun createFromParcel(parcel: Parcel): ValidateSessionEvent {
        return ValidateSessionEvent(
            OrganizationItem.CREATOR.createFromParcel(parcel)
        )
    }

    override fun newArray(size: Int): Array<ValidateSessionEvent?> {
        return arrayOfNulls(size)
    }
}
