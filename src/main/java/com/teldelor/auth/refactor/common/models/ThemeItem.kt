/*
 * Holds four theme strings and makes them Parcelable: writeToParcel writes them in a fixed order,
 * and Creator reads them back in that same order to rebuild the item.
 */
package com.teldelor.auth.refactor.common.models

import android.os.Parcel
import android.os.Parcelable

data class ThemeItem(
    val primaryColor: String,
    val secondaryColor: String,
    val accentColor: String,
    val iconSet: String
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(primaryColor)
        out.writeString(secondaryColor)
        out.writeString(accentColor)
        out.writeString(iconSet)
    }

    /** The Parcelable Creator */
    class Creator: Parcelable.Creator<ThemeItem> {
        override fun createFromParcel(parcel: Parcel): ThemeItem {
            // Reads must follow the write order in writeToParcel, or the fields come back swapped;
            // each `!!` throws if a string was written as null.
            return ThemeItem(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ThemeItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<ThemeItem> = Creator()
    }
}
