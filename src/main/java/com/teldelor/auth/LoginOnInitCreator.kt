package com.teldelor.auth

import android.os.Parcel
import android.os.Parcelable

/** [Parcelable.Creator] that reads a [LoginOnInit] from its string value. */
internal class LoginOnInitCreator : Parcelable.Creator<LoginOnInit> {

    override fun createFromParcel(parcel: Parcel): LoginOnInit {
        // readString()!! throws if the parcel holds a null string here.
        return LoginOnInit(callbackUrl = parcel.readString()!!)
    }

    override fun newArray(size: Int): Array<LoginOnInit?> = arrayOfNulls(size)
}
