/*
 * Builds an OnInit event from the bundle's KEY_AUTH_DOMAIN string, falling back to an empty
 * string.
 */
package com.teldelor.auth

import android.os.Bundle

internal class AuthDomainProvider(
    val bundle: Bundle?,
) : () -> OnInit {
    override fun invoke(): OnInit {
        val value = bundle?.getString("KEY_AUTH_DOMAIN") ?: ""
        return OnInit(value)
    }
}
