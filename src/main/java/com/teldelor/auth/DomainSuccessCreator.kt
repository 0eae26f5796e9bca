/*
 * Rebuilds DomainSuccess objects from a parcel and allocates arrays of them.
 */
package com.teldelor.auth

import android.os.Parcel
import android.os.Parcelable

class DomainSuccessCreator : Parcelable.Creator<DomainSuccess> {

    /**
     * The !! throws if the parcel holds a null string at this position.
     */
    override fun createFromParcel(parcel: Parcel): DomainSuccess {
        return DomainSuccess(
            parcel.readString()!!
        )
    }

    override fun newArray(size: Int): Array<DomainSuccess?> {
        return arrayOfNulls(size)
    }
}
