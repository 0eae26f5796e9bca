/*
 * Parcelable creator for the AuthArgs object: it reads one int from the parcel, discards it, and
 * always returns the same AuthArgs object.
 */
package com.teldelor.auth

import android.os.Parcel
import android.os.Parcelable

public class AuthArgsCreator : Parcelable.Creator<AuthArgs> {
  public override fun createFromParcel(parcel: Parcel): AuthArgs {
    parcel.readInt()
    return AuthArgs
  }

  public override fun newArray(size: Int): Array<AuthArgs?> = arrayOfNulls(size)
}
