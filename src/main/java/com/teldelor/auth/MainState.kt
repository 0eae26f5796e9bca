package com.teldelor.auth

import android.os.Parcel
import android.os.Parcelable

/*
 * The main route's states without data, beside UrlPartsAction (a parsed URL) and ErrorEvent (an
 * error). Each is parcelled as one marker int, which its creator reads back.
 */

/** Before the launcher view model is observed. */
data object LauncherStartState : MainState() {
    @JvmField
    val CREATOR: Parcelable.Creator<LauncherStartState> = LauncherStartStateCreator()

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = out.writeInt(1)
}

/** The launcher view model is working. */
data object LauncherLoadingAction : MainState() {
    @JvmField
    val CREATOR: Parcelable.Creator<LauncherLoadingAction> = LauncherLoadingActionCreator()

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = out.writeInt(1)
}

/** Observing: the application type is checked next. */
data object ScreenState : MainState() {
    @JvmField
    val CREATOR: Parcelable.Creator<ScreenState> = ScreenStateCreator()

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = out.writeInt(1)
}

/** The application type is not served here. */
data object AuthArgs : MainState() {
    @JvmField
    val CREATOR: Parcelable.Creator<AuthArgs> = AuthArgsCreator()

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = out.writeInt(1)
}
