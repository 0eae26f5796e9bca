package com.teldelor.auth

import android.os.Parcel
import android.os.Parcelable

class IdleActionCreator : Parcelable.Creator<IdleAction> {

    override fun createFromParcel(source: Parcel): IdleAction {
        // The object carries no state; only the marker int is consumed
        source.readInt()
        // Always returns the same IdleAction instance, so identity comparison holds after
        // unparceling.
        return IdleAction
    }

    override fun newArray(size: Int): Array<IdleAction?> =
        arrayOfNulls(size)
}
