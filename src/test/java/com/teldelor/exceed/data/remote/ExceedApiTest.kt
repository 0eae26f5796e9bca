package com.teldelor.exceed.data.remote

import com.teldelor.exceed.ExceedApp
import com.teldelor.exceed.tenant
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.StubServer

@RunWith(RobolectricTestRunner::class)
class ExceedApiTest {

    @Test
    fun callsTheCurrentOrganisationWithTheSessionCookie() {
        // the API is built for the organisation of its first use; requests follow the one set later
        val dataManager = ExceedApp.get().component.dataManager()
        dataManager.authToken = "_base_session=" + tenant("acme", "lms.example")
        StubServer.org("beta.lms.example", "Beta", null, "password")
        StubServer.switchable("ann", "beta.lms.example")

        val organisations = dataManager.switchableOrganizations.blockingGet()

        assertEquals(listOf("Beta"), organisations.map { it.name })
        assertEquals("beta", organisations[0].subdomain)
    }
}
