package com.teldelor.auth.data

import okhttp3.Cookie
import okhttp3.HttpUrl

object CookieJar : okhttp3.CookieJar {

    private val cookies = HashMap<String, List<Cookie>> ()
    val cookieStore: Map<String, List<Cookie>> get() = cookies

    private fun addCookies(host: String, cookies: List<Cookie>) {
        // Replaces the host's whole list rather than merging with cookies already stored.
        this.cookies[host] = cookies
    }

    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        // Looked up by exact host only, with no domain, path or expiry matching.
        return cookies[url.host] ?: emptyList()
    }

    fun reset() {
        cookies.clear()
    }

    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        addCookies(url.host, cookies)
    }

}
