package com.teldelor.auth

/** A URL typed or chosen as a domain. */
data class UrlString(val url: String)
