/*
 * Mutable data class pairing an id with a token; equality compares both fields.
 */
package com.teldelor.core

data class Credentials(
    var id: String,
    var token: String
)
