package com.teldelor.exceed.data.remote

import com.teldelor.exceed.Config
import com.teldelor.exceed.ExceedApp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.StubServer

@RunWith(RobolectricTestRunner::class)
class ExceedApiTest {

    @Test
    fun callsTheCurrentOrganisationWithTheSessionCookie() {
        StubServer.start()
        StubServer.reset()
        StubServer.org("acme.lms.example", "Acme", null, "password")
        StubServer.org("beta.lms.example", "Beta", null, "password")
        StubServer.user("acme.lms.example", "ann", "secret")
        StubServer.switchable("ann", "beta.lms.example")
        // the API is built for the organisation of its first use; requests follow the one set later
        val dataManager = ExceedApp.get().component.dataManager()
        Config.init("acme", "lms.example")
        dataManager.authToken = "_base_session=" + StubServer.session("acme.lms.example", "ann")

        val organisations = dataManager.switchableOrganizations.blockingGet()

        assertEquals(listOf("Beta"), organisations.map { it.name })
        assertEquals("beta", organisations[0].subdomain)
    }
}
