package com.teldelor.auth.refactor.common.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The UI's copy of a stored session (core Session): the app it belongs to, its domain and token.
 */
@Parcelize
data class SessionItem(
    val appName: String,
    val domain: String,
    val token: String,
    val organization: OrganizationItem
) : Parcelable
