package com.teldelor.auth

import android.os.Parcel
import android.os.Parcelable

class CompleteActionCreator : Parcelable.Creator<CompleteAction> {

    override fun createFromParcel(source: Parcel): CompleteAction {
        // The object carries no state; only the marker int is consumed
        source.readInt()
        // Returns the shared CompleteAction instance, so unparceled values compare equal by
        // identity.
        return CompleteAction
    }

    override fun newArray(size: Int): Array<CompleteAction?> =
        arrayOfNulls(size)
}
