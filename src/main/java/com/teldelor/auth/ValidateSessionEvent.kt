/*
 * A LoginState carrying an organization item, equal to another only by that item, with a
 * Parcelable form that hands writing over to the item itself.
 */
package com.teldelor.auth

import android.os.Parcel
import android.os.Parcelable

import com.teldelor.auth.refactor.common.models.OrganizationItem

class ValidateSessionEvent(val organizationItem: OrganizationItem) : LoginState() {

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The parcel holds only what the item writes, with nothing added by this class, so reading
        // it back has to follow the item's own format.
        organizationItem.writeToParcel(out, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ValidateSessionEvent) return false

        if (organizationItem != other.organizationItem) return false

        return true
    }

    override fun hashCode(): Int {
        return organizationItem.hashCode()
    }

    override fun toString(): String {
        return "OnValidateSession(organizationItem=$organizationItem)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ValidateSessionEvent> = ValidateSessionEventCreator()
    }
}
