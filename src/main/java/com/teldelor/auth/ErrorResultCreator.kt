/*
 * Rebuilds OnErrorResult from the single string its writeToParcel writes.
 */
package com.teldelor.auth

import android.os.Parcel
import android.os.Parcelable

class ErrorResultCreator : Parcelable.Creator<OnErrorResult> {

    /**
     * A null string read back throws here.
     */
    override fun createFromParcel(parcel: Parcel) = OnErrorResult(parcel.readString()!!)

    override fun newArray(size: Int) = arrayOfNulls<OnErrorResult>(size)
}
