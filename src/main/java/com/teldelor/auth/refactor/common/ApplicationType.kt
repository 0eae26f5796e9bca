package com.teldelor.auth.refactor.common

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The apps the sign-in flow serves, told apart by their application id (package name). appName is
 * the name a session is stored under.
 */
@Parcelize
enum class ApplicationType(val appName: String, val applicationId: String) : Parcelable {
    EXCEED("exceed", "com.teldelor.exceed"),
    SOCIAL("social", "com.tribe_social.app");

    companion object {
        /** The type whose application id starts the package name (build flavours add a suffix). */
        fun findByApplicationId(packageName: String): ApplicationType =
            entries.first { packageName.startsWith(it.applicationId) }
    }
}
