/*
 * Data holder for a session's name, domain, token and organization.
 */
package com.teldelor.core

data class Session(
    var name: String,
    var domain: String,
    var token: String,
    var organization: Organization
)
