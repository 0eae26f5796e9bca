/*
 * Carries parsed URL parts as a parcelable MainState action, writing the map as a count followed
 * by key and value strings that UrlPartsCreator reads back in the same order.
 */
package com.teldelor.auth

import android.os.Parcel
import android.os.Parcelable

class UrlPartsAction(val parts: Map<String, String?>) : MainState() {
    override fun describeContents(): Int = 0

    override fun writeToParcel(output: Parcel, flags: Int) {
        // The size goes first so the reader knows how many pairs follow, for example 2 and then
        // key1, value1, key2, value2.
        output.writeInt(parts.size)
        parts.forEach {
            output.writeString(it.key)
            output.writeString(it.value)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UrlPartsAction) return false

        if (parts != other.parts) return false

        return true
    }

    override fun hashCode(): Int {
        return parts.hashCode()
    }

    override fun toString(): String {
        return "OnValidateDomain(parts=$parts)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UrlPartsAction> = UrlPartsCreator()
    }
}
