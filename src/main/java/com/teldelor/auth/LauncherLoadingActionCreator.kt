/*
 * Restores LauncherLoadingAction from a parcel by consuming one int and returning the single
 * object, since it carries no state.
 */
package com.teldelor.auth

import android.os.Parcel
import android.os.Parcelable

class LauncherLoadingActionCreator(): Parcelable.Creator<LauncherLoadingAction> {
    override fun createFromParcel(source: Parcel): LauncherLoadingAction {
        source.readInt()
        return LauncherLoadingAction
    }

    override fun newArray(size: Int) = arrayOfNulls<LauncherLoadingAction>(size)
}
