/*
 * Rebuilds a LoginOnError from a parcel by reading back its single message string.
 */
package com.teldelor.auth

import android.os.Parcel
import android.os.Parcelable

/** [Parcelable.Creator] that reads a [LoginOnError] from its message. */
internal class LoginOnErrorCreator :
    Parcelable.Creator<LoginOnError> {

        /**
         * Reads one string as the message; a null string there makes !! throw.
         */
        override fun createFromParcel(parcel: Parcel): LoginOnError = LoginOnError(
            message = parcel.readString()!!
        )

        override fun newArray(size: Int): Array<LoginOnError?> = arrayOfNulls(size)
    }
