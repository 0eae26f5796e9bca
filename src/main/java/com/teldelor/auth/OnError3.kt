package com.teldelor.auth

/**
 * Carries the error text as an authentication event.
 */
data class OnError(val message: String) : AuthEvent()
