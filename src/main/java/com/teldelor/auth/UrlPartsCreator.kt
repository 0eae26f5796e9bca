/*
 * Rebuilds a UrlPartsAction from a parcel by reading a count and then that many key and value
 * strings.
 */
package com.teldelor.auth

import android.os.Parcel
import android.os.Parcelable

class UrlPartsCreator : Parcelable.Creator<UrlPartsAction> {
    @Suppress("UNCHECKED_CAST")
    override fun createFromParcel(input: Parcel): UrlPartsAction {
        val size = input.readInt()
        val parts = LinkedHashMap<String?, String?>(size)
        repeat(size) {
            // The key is read before the value, which matches the write order; a repeated key
            // overwrites the earlier entry.
            parts[input.readString()] = input.readString()
        }

        // Entries are kept exactly as read from the parcel.
        return UrlPartsAction(parts as Map<String, String>)
    }

    override fun newArray(size: Int): Array<UrlPartsAction?> {
        return arrayOfNulls(size)
    }
}
