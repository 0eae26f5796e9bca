/*
 * Tests the remote layer. Switchable organisations are fetched from the organisation set after the
 * API was first built, and the request carries the session cookie. A login HTML page given to
 * LenientGsonConverterFactory fails as Unauthorized instead of being parsed.
 */
package com.teldelor.exceed.data.remote

import com.google.gson.Gson
import com.teldelor.exceed.Config
import com.teldelor.exceed.ExceedApp
import com.teldelor.exceed.data.model.ActivityDetail
import com.teldelor.exceed.data.remote.utils.LenientGsonConverterFactory
import com.teldelor.exceed.tenant
import java.io.IOException
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import stub.StubServer

@RunWith(RobolectricTestRunner::class)
class ExceedApiTest {

    @Test
    fun callsTheCurrentOrganisationWithTheSessionCookie() {
        // the API is built for the organisation of its first use; requests follow the one set later
        val dataManager = ExceedApp.get().component.dataManager()
        // The cookie pairs the _base_session name with ann's token from tenant, which also points
        // Config at acme.lms.example.
        dataManager.authToken = "_base_session=" + tenant("acme", "lms.example")
        StubServer.org("beta.lms.example", "Beta", null, "password")
        // Beta is made switchable for ann, so exactly one organisation, Beta, is expected back.
        StubServer.switchable("ann", "beta.lms.example")

        val organisations = dataManager.switchableOrganizations.blockingGet()

        assertEquals(listOf("Beta"), organisations.map { it.name })
        assertEquals("beta", organisations[0].subdomain)
    }

    @Test
    fun aLoginPageInPlaceOfJsonIsUnauthorized() {
        val converter = LenientGsonConverterFactory.create(Gson())
            .responseBodyConverter(ActivityDetail::class.java, arrayOf(), Retrofit.Builder().baseUrl(Config.BASE_URL).build())!!
        val page = """<html><body><form class="login-form"></form></body></html>""".toResponseBody("text/html".toMediaType())

        assertEquals("Unauthorized", assertThrows(IOException::class.java) { converter.convert(page) }.message)
    }
}
