/*
 * Holds the shared login state and the domains every auth URL is built from; fullDomain and
 * fullUrl need a subdomain set first or throw IllegalStateException.
 */
package com.teldelor.auth.data

import android.net.Uri
import com.teldelor.auth.data.model.AuthModel

object AuthStore {
    val auth = AuthModel()
    var appDomain: String? = null
    var baseDomain: String? = null

    internal fun fullDomain(): String {
        if (auth.subdomain == null)
            throw IllegalStateException("Subdomain is not yet initialized")

        return "${auth.subdomain}.$baseDomain"
    }

    internal fun fullUrl(): String = "https://${fullDomain()}/"

    /**
     * Keeps appDomain and baseDomain, so a later subdomain reuses them.
     */
    internal fun reset() {
        auth.token = null
        auth.subdomain = null
        auth.organization = null
    }

    fun setApplicationDomain(domain: String) {
        val uri = Uri.parse(domain)
        val match = Regex("([^.]+).*?((?:[^.]+).+)").matchEntire(uri.host.toString())
        appDomain = match?.groups?.get(2)?.value
    }

    fun setDomain(domain: String) {
        val uri = Uri.parse(domain)
        // E.g. host acme.example.com gives subdomain acme and base domain example.com; no match
        // leaves both null.
        val match = Regex("([^.]+).*?((?:[^.]+).+)").matchEntire(uri.host.toString())
        auth.subdomain = match?.groups?.get(1)?.value
        baseDomain = match?.groups?.get(2)?.value
    }

    fun setSubDomain(subdomain: String) { auth.subdomain = subdomain }

}
