package com.teldelor.auth

import android.os.Parcel
import android.os.Parcelable

/** [Parcelable.Creator] that reads an [OnInit2] from its string value. */
internal class StringStateCreator : Parcelable.Creator<OnInit2> {

    override fun createFromParcel(parcel: Parcel): OnInit2 {
        // readString()!! throws if the parcel holds a null string here.
        return OnInit2(callbackUrl = parcel.readString()!!)
    }

    override fun newArray(size: Int): Array<OnInit2?> = arrayOfNulls(size)
}
