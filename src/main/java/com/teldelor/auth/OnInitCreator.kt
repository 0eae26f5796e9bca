package com.teldelor.auth

import android.os.Parcel
import android.os.Parcelable

/** [Parcelable.Creator] that reads an [OnInit] from its authentication URL. */
internal class OnInitCreator : Parcelable.Creator<OnInit> {

    /**
     * readString()!! throws if the parcel holds a null string here.
     */
    override fun createFromParcel(parcel: Parcel): OnInit = OnInit(
        authenticationUrl = parcel.readString()!!
    )

    override fun newArray(size: Int): Array<OnInit?> = arrayOfNulls(size)
}
