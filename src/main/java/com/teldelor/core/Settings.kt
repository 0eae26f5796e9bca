/*
 * Data holder for user settings: screen lists, an API token with expiry, and features.
 */
package com.teldelor.core

data class Settings(
    var id: UInt,
    var username: String,
    var locale: String,
    var screens: List<Screen>,
    var more: List<Screen>,
    var apiV3Token: String,
    var apiV3TokenExpiresAt: String,
    var postLoginLocation: String,
    var features: List<String>
)
