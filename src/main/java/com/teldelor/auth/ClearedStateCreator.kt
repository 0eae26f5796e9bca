package com.teldelor.auth

import android.os.Parcel
import android.os.Parcelable

class ClearedStateCreator : Parcelable.Creator<ClearedState> {
    override fun createFromParcel(parcel: Parcel): ClearedState {
        // The singleton is parcelled as a single marker int.
        parcel.readInt()
        // Returns the single shared object; the marker read only keeps the parcel position
        // aligned.
        return ClearedState
    }

    override fun newArray(size: Int): Array<ClearedState?> {
        return arrayOfNulls(size)
    }
}
