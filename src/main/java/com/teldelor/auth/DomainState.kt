package com.teldelor.auth

import android.os.Parcel
import android.os.Parcelable

/*
 * The custom-domain screen's states without data, beside OnCreateDomain, OnLoadOrganization,
 * DomainOnSaveOrganization, DomainSuccess, OnError and the previous-domain events. Each is parcelled as
 * one marker int, which its creator reads back.
 */

/** Before the custom-domain view model is observed. */
data object CustomDomainInitialState : DomainState() {
    @JvmField
    val CREATOR: Parcelable.Creator<CustomDomainInitialState> = CustomDomainInitialStateCreator()

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = out.writeInt(1)
}

/** The custom-domain view model is working. */
data object IdleAction : DomainState() {
    @JvmField
    val CREATOR: Parcelable.Creator<IdleAction> = IdleActionCreator()

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = out.writeInt(1)
}
