package com.teldelor.auth.data

import okhttp3.Cookie
import okhttp3.HttpUrl

object CookieJar : okhttp3.CookieJar {

    private val cookies = HashMap<String, List<Cookie>> ()
    val cookieStore: Map<String, List<Cookie>> get() = cookies

    private fun addCookies(host: String, cookies: List<Cookie>) {
        // Merged with the cookies already stored: a new cookie replaces only one of the same name.
        this.cookies[host] = this.cookies[host].orEmpty().filter { old -> cookies.none { it.name == old.name } } + cookies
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
