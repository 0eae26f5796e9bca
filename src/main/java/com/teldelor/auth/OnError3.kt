package com.teldelor.auth

/**
 * Carries the error text as an authentication event.
 */
data class OnError3(val message: String) : LauncherState()
