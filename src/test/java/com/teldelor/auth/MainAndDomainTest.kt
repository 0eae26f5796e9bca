/*
 * Tests the domain screen of AuthenticationActivity against a stub server that knows two
 * organisations using saml. A known subdomain opens the web sign-in page, and an unknown one shows
 * an error. Each domain used is remembered in a list of previous domains, newest first, and a
 * domain swiped away stays gone on later openings. A URL for a served tenant goes straight to the
 * landing web page unless the application asked for is SOCIAL.
 */
package com.teldelor.auth

import android.content.Context
import android.os.Parcelable
import com.teldelor.auth.refactor.common.ApplicationType
import com.teldelor.auth.refactor.ui.AuthenticationActivity
import device.SoftwareKeyStoreProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stub.StubServer

// A tall screen, so the list of previous domains is laid out below the input box.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1000dp")
class MainAndDomainTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private lateinit var activity: AuthenticationActivity
    private lateinit var screen: Screen

    @Before
    fun setUp() {
        SoftwareKeyStoreProvider.install()
        StubServer.start()
        StubServer.reset()
        StubServer.org("acme.lms.example", "Acme", null, "saml")
        StubServer.org("beta.lms.example", "Beta", null, "saml")
    }

    @After
    fun tearDown() = AuthenticationRun.close()

    private fun open(url: String? = null, application: ApplicationType? = null) {
        val intent = AuthenticationRun.intent()
        url?.let { intent.putExtra("KEY_AUTH_DOMAIN", it) }
        // The cast to Parcelable selects the putExtra overload that stores the ApplicationType as
        // a Parcelable.
        application?.let { intent.putExtra("KEY_APPLICATION", it as Parcelable) }
        // Each call opens a new activity, and AuthenticationRun.close destroys all of them after
        // the test.
        activity = AuthenticationRun.open(intent).get()
        screen = Screen(activity)
        screen.settle()
    }

    private fun signInWith(subdomain: String) {
        screen.type(subdomain)
        screen.click("Get started")
    }

    /** The page the web sign-in ("oauth") opened in a custom tab, or null. */
    private fun signInPage() = shadowOf(activity).nextStartedActivity?.data?.let { "${it.scheme}://${it.authority}${it.path}" }

    @Test
    fun withoutASubdomainAKnownOneTypedLeadsToWebSignIn() {
        open()
        // Without a domain, the screen asks for a subdomain of lms.example.
        assertTrue(screen.texts().containsAll(listOf("Welcome", ".lms.example", "Get started")))

        signInWith("acme")
        // The typed acme becomes acme.lms.example, and its sign-in page opens.
        assertEquals("https://acme.lms.example/neeman/login", signInPage())
    }

    @Test
    fun anUnknownSubdomainShowsTheError() {
        // A URL without a subdomain keeps the input screen.
        open("https://lms.example")
        signInWith("nowhere")

        assertTrue(screen.texts().contains("This subdomain is not valid"))
        // No page opens for the unknown subdomain.
        assertNull(signInPage())
    }

    @Test
    fun previousDomainsAreListedNewestFirstAndOneSwipedAwayStaysGone() {
        open()
        signInWith("acme")
        open()
        signInWith("beta")

        open()
        // takeLast reads the list at the bottom of the screen, where the tall configuration puts
        // it; beta, used last, comes first.
        assertEquals(listOf("PREVIOUS DOMAINS", "beta.lms.example", "acme.lms.example"), screen.texts().takeLast(3))
        screen.swipeAway("acme.lms.example")
        assertFalse(screen.texts().contains("acme.lms.example"))

        open()
        // The swiped domain is still missing after a new activity opens, so its removal was
        // stored.
        assertEquals(listOf("PREVIOUS DOMAINS", "beta.lms.example"), screen.texts().takeLast(2))
        screen.click("beta.lms.example")
        assertEquals("https://beta.lms.example/neeman/login", signInPage())
    }

    @Test
    fun aUrlWithASubdomainGoesToLandingUnlessTheApplicationIsNotServed() {
        StubServer.org("sampletenant.lms.example", "Sample", null, "saml")
        open("https://sampletenant.lms.example")
        // The served tenant's landing URL is the domain followed directly by a query, and the
        // subdomain input is not shown.
        assertTrue(shadowOf(AuthenticationRun.webView(activity)).lastLoadedUrl.startsWith("https://sampletenant.lms.example?"))
        assertFalse(screen.texts().contains("Get started"))

        // The same domain asked for the SOCIAL application shows the domain screen instead.
        open("https://sampletenant.lms.example", ApplicationType.SOCIAL)
        assertTrue(screen.texts().contains("Get started"))
    }
}
