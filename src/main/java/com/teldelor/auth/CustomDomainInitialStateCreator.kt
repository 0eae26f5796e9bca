/*
 * Restores CustomDomainInitialState from a parcel as its single shared object.
 */
package com.teldelor.auth

import android.os.Parcel
import android.os.Parcelable

/** [Parcelable.Creator] that always returns the [CustomDomainInitialState] object. */
internal class CustomDomainInitialStateCreator :
    Parcelable.Creator<CustomDomainInitialState> {

        override fun createFromParcel(parcel: Parcel): CustomDomainInitialState {
            // Moves the parcel past one int; its value is not used.
            parcel.readInt()
            return CustomDomainInitialState
        }

        override fun newArray(size: Int): Array<CustomDomainInitialState?> = arrayOfNulls(size)
    }
