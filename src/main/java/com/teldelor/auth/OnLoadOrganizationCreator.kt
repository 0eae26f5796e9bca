/*
 * Rebuilds OnLoadOrganization from the single string that writeToParcel wrote; a null string there
 * throws.
 */
package com.teldelor.auth

import android.os.Parcel
import android.os.Parcelable

class OnLoadOrganizationCreator : Parcelable.Creator<OnLoadOrganization> {

    override fun createFromParcel(source: Parcel) =
        OnLoadOrganization(source.readString()!!)

    override fun newArray(size: Int): Array<OnLoadOrganization?> =
        arrayOfNulls(size)
}
