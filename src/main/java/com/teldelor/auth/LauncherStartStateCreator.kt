/*
 * Restores LauncherStartState from a parcel by consuming one int and returning the shared object.
 */
package com.teldelor.auth

import android.os.Parcel
import android.os.Parcelable

class LauncherStartStateCreator : Parcelable.Creator<LauncherStartState> {
    override fun createFromParcel(parcel: Parcel): LauncherStartState {
        parcel.readInt()
        return LauncherStartState
    }

    override fun newArray(size: Int): Array<LauncherStartState?> {
        return arrayOfNulls(size)
    }
}
