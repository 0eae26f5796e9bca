/*
 * A LandingState that holds an authentication URL. Its equality, hash and parcel form all rest on
 * that one string, which OnInitCreator reads back.
 */
package com.teldelor.auth

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

/**
 * Custom object that is a [Parcelable] implementation
 * that holds the authentication URL in a [String] property.
 */
@SuppressLint("ParcelCreator")
class OnInit(val authenticationUrl: String) : LandingState() {

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true

        if (other !is OnInit)
            return false

        if (authenticationUrl != other.authenticationUrl)
            return false

        return true
    }

       override fun hashCode(): Int {
        var result: Int = 0
        // Result starts at zero, so this is 31 times the URL hash, and equal URLs hash alike, as
        // equals needs.
        result = 31 * result + authenticationUrl.hashCode()
        return result
    }

    override fun toString(): String {
        return "OnInit(authenticationUrl=$authenticationUrl)"
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        out: Parcel,
        flags: Int
    ) {
        // Writes only the URL, so OnInitCreator reads back exactly one string.
        out.writeString(authenticationUrl)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OnInit> = OnInitCreator()
    }
}
