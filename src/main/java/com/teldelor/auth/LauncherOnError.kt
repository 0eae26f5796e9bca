package com.teldelor.auth

/**
 * Carries the error text as an authentication event.
 */
data class LauncherOnError(val message: String) : LauncherState() {
    // Printed under the same name as the other error states.
    override fun toString() = "OnError(message=$message)"
}
