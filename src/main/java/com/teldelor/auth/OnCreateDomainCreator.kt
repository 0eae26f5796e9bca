/*
 * Rebuilds an OnCreateDomain from a parcel by reading one string, which must be non-null or the
 * read throws.
 */
package com.teldelor.auth

import android.os.Parcel
import android.os.Parcelable

class OnCreateDomainCreator : Parcelable.Creator<OnCreateDomain> {
    override fun createFromParcel(parcel: Parcel): OnCreateDomain {
        return OnCreateDomain(parcel.readString()!!)
    }

    override fun newArray(size: Int): Array<OnCreateDomain?> {
        return arrayOfNulls(size)
    }
}
