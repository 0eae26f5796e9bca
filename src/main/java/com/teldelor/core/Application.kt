/*
 * Mutable data class pairing a domain with a token; equality compares both fields.
 */
package com.teldelor.core

data class Application(
    var domain: String,
    var token: String
)
