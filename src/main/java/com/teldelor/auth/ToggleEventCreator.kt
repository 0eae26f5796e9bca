package com.teldelor.auth

import android.os.Parcel
import android.os.Parcelable

/**
 * `OnSuccess2` के लिए Parcelable CREATOR।
 */
class ToggleEventCreator : Parcelable.Creator<OnSuccess2> {
    /**
     * Any nonzero int reads back as true. Only 0 gives false.
     */
    override fun createFromParcel(parcel: Parcel): OnSuccess2 = OnSuccess2(parcel.readInt() != 0)

    override fun newArray(size: Int): Array<OnSuccess2?> = arrayOfNulls(size)
}
