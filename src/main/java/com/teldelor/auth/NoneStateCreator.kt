package com.teldelor.auth

import android.os.Parcel
import android.os.Parcelable

class NoneStateCreator : Parcelable.Creator<NoneState> {
    override fun createFromParcel(parcel: Parcel): NoneState {
        // The singleton is parcelled as a single marker int.
        parcel.readInt()
        // Returns the single shared object; the marker int's value is ignored.
        return NoneState
    }

    override fun newArray(size: Int): Array<NoneState?> {
        return arrayOfNulls(size)
    }
}
