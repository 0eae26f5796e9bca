/*
 * Performs the network side of login through one shared OkHttp client whose cookie jar collects
 * session cookies. switchOrganization requests a launch URL with a cookie header, checks that the
 * redirect chain ends on a logged-in page of the organization's domain, then joins that domain's
 * stored cookies into a new token; loginWithLaunchUrl runs this on the IO scheduler and saves the
 * token in AuthStore. fetchInfo loads organization details from the subdomain's info endpoint.
 */
package com.teldelor.auth.data

import com.google.gson.Gson
import com.teldelor.auth.data.model.Organization
import com.teldelor.exceed.utils.HttpUtils
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.net.URL
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import timber.log.Timber

object AuthApi {
    private const val INFO_URL = "neeman/info"
    /**
     * Built once on first use; redirects are followed, so response.request.url is the final page
     * reached.
     */
    private val client: OkHttpClient by lazy {
        val loggingInterceptor = HttpLoggingInterceptor()
        loggingInterceptor.level = HttpLoggingInterceptor.Level.BODY
        // Session cookies carry the auth token; keep them out of the logs
        loggingInterceptor.redactHeader("Cookie")
        loggingInterceptor.redactHeader("Set-Cookie")
        HttpUtils.getOkHttpClientBuilder()
            .cookieJar(
                CookieJar
            )
            .addInterceptor(loggingInterceptor)
            .followRedirects(true).followSslRedirects(true).build()
    }

    const val EXCEED_LOGIN_URL = "student/authentication"
    private const val EXCEED_SIGNUP_URL = "student/authentication/register"

    /**
     * Builds a Cookie header value, e.g. cookies a=1 and b=2 give a=1; b=2. Throws
     * RuntimeException when the domain has no entry and AuthException when its list is empty.
     */
    private fun extractTokenFromCookies(domain: String): String {
        val cookies = CookieJar.cookieStore[domain] ?:  throw RuntimeException("Invalid cookies for domain $domain")
        val buffer = StringBuilder()
        for (cookie in cookies) {
            if (buffer.isNotEmpty()) buffer.append("; ")
            var value = cookie.value
            val key = cookie.name
            // Cuts the value at a ';' found after its first character, so only the part before it
            // is sent.
            if (value.indexOf(";") > 0) {
                value = value.substring(0, value.indexOf(";"))
            }
            buffer.append(key)
            buffer.append("=")
            buffer.append(value)
        }
        if (buffer.isEmpty()) throw AuthException("Can't extract token for domain $domain")
        return buffer.toString()
    }

    @Suppress("unused")
    fun fetchInfo(): Single<Organization> {
        // This log runs when fetchInfo is called, not on subscribe, so a missing subdomain throws
        // here rather than through the Single.
        Timber.d("GET >> ${AuthStore.fullUrl()}$INFO_URL")
        return Single.fromCallable {
            val requestInfoBuilder =
                Request.Builder()
                    .header("Accept", "application/json")
                    .url("${AuthStore.fullUrl()}$INFO_URL")
                    .get()

            val response = client.newCall(requestInfoBuilder.build()).execute()
            response.use {
                val resultString: String? = response.body?.string()
                Timber.d("Info response $resultString")
                if (response.isSuccessfulOrCache()) {
                    Gson().fromJson(resultString, Organization::class.java)
                } else {
                    // A 404 is reported as an unknown subdomain; other failures carry the HTTP
                    // status message.
                    if (response.code == 404)
                        throw RuntimeException("Unknown subdomain. Please try again ${AuthStore.fullUrl()}")
                    else
                        throw RuntimeException(response.message)
                }
            }
        }
        .subscribeOn(Schedulers.io())
    }

    /**
     * True only on the full domain with a path other than login or signup; e.g.
     * /student/authentication/ trims to the login path and gives false, as does the bare root.
     */
    fun isLoggedInUrl(urlString: String): Boolean {
        val url = URL(urlString)
        val path = url.path.trim('/')
        return (url.host == AuthStore.fullDomain() && path.isNotEmpty() && path != EXCEED_LOGIN_URL && path != EXCEED_SIGNUP_URL)
    }

    /**
     * Counts 3xx as success too, so a 304 passes.
     */
    fun Response.isSuccessfulOrCache() = code in 200..399

    fun loginWithLaunchUrl(url: String, authToken: String): Single<String>  {
        return Single.fromCallable {
            val token = switchOrganization(url, authToken)
            AuthStore.auth.token = token
            token
        }.subscribeOn(Schedulers.io())
    }

    fun reset() {
        AuthStore.reset()
        CookieJar.reset()
    }

    class AuthException(message: String?, val code: Int = ERROR_CODE_UNKNWON): RuntimeException(message) {
        companion object{
            val ERROR_CODE_UNKNWON = 0
            val ERROR_CODE_INVALID_CREDENTIALS = 1
            val ERROR_CODE_ORG_SWITCHER = 2
        }
    }

    fun switchOrganization(launchUrl: String, authToken: String): String {
        val request = Request.Builder()
            .url(launchUrl)
            .header("Cookie", authToken)
            .build()
        val response = client.newCall(request).execute()
        response.use {
            val finalUrl = response.request.url.toString()
            val message = response.body?.string()
            // A status outside 200..399 or a redirect chain ending off the logged-in pages fails
            // with ERROR_CODE_ORG_SWITCHER and the response body as message.
            if(!response.isSuccessfulOrCache() || !isLoggedInUrl(finalUrl)) {
                throw AuthException(
                    message,
                    AuthException.ERROR_CODE_ORG_SWITCHER
                )
            }
            // Cookies saved by the jar during the redirects are read back for the full domain.
            return extractTokenFromCookies(AuthStore.fullDomain())
        }
    }

}
