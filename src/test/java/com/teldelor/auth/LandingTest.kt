/*
 * Tests the tenant landing page in AuthenticationActivity under Robolectric. Each test opens the
 * activity for a tenant domain and plays the WebView's page start and finish by hand. The page's
 * login is then triggered through the JavaScript interface or the evaluated script's callback, and
 * the test checks the intent started for the sign-in page. Other tests check that a cancelled
 * sign-in brings the landing page back and that an unknown tenant shows only an error.
 */
package com.teldelor.auth

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import com.teldelor.auth.AuthenticationRun.frames
import com.teldelor.exceed.tenant
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LandingTest {
    private val signInPage = Uri.parse("https://sampletenant.lms.example/neeman/login?scheme=com.teldelor.exceed.google")

    @Before
    fun setUp() {
        tenant("sampletenant", "lms.example")
    }

    @After
    fun tearDown() = AuthenticationRun.close()

    /** The landing page of a tenant, loaded by the engine as far as the page's own scripts. */
    private fun landing(domain: String = "https://sampletenant.lms.example"): Pair<Activity, WebView> {
        val activity = AuthenticationRun.open(AuthenticationRun.intent().putExtra("KEY_AUTH_DOMAIN", domain)).get()
        val webView = AuthenticationRun.webView(activity)!!
        val web = shadowOf(webView)
        // Robolectric's WebView loads nothing, so the client's callbacks are called directly with
        // the last URL given to loadUrl, as an engine would call them after loading it.
        web.webViewClient.onPageStarted(webView, web.lastLoadedUrl, null)
        web.webViewClient.onPageFinished(webView, web.lastLoadedUrl)
        // Lets the work posted by those callbacks run before the test inspects the page.
        frames()
        return activity to webView
    }

    /** The injected script's button: the page calls interceptor.run(url). */
    private fun clickLogin(webView: WebView, url: String) {
        val interceptor = shadowOf(webView).getJavascriptInterface("interceptor")
        // The interface object's class is not known to the test at compile time, so run(String) is
        // called by reflection, as the page's script would call it.
        interceptor.javaClass.getMethod("run", String::class.java).invoke(interceptor, url)
        frames()
    }

    @Test
    fun loginButtonOfTheTenantPageOpensItsSignInPage() {
        val (activity, webView) = landing()
        // The landing URL is the tenant domain followed directly by a query.
        assertTrue(shadowOf(webView).lastLoadedUrl.startsWith("https://sampletenant.lms.example?"))

        clickLogin(webView, "https://sampletenant.lms.example/public/login")
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        // A link to the tenant's own login page is not loaded in place; the sign-in page opens
        // instead through an ACTION_VIEW intent.
        assertEquals(signInPage, opened.data)
    }

    @Test
    fun pageWithTheAuthenticationControllerOpensTheSignInPage() {
        val (activity, webView) = landing()
        val script = shadowOf(webView).lastEvaluatedJavascript
        assertTrue(script.contains("[data-controller='authentication']"))
        // Answering "true" to the evaluated script plays a page that contains the authentication
        // controller.
        shadowOf(webView).lastEvaluatedJavascriptCallback.onReceiveValue("true")
        frames()
        assertEquals(signInPage, shadowOf(activity).nextStartedActivity.data)
    }

    @Test
    fun closingTheSignInPageGoesBackToTheTenantPage() {
        val (activity, webView) = landing()
        clickLogin(webView, "https://sampletenant.lms.example/public/courses")
        val opened = shadowOf(activity).nextStartedActivity
        assertNotNull(opened)
        // While the sign-in page is open, the web view is gone from the activity's views.
        assertTrue(AuthenticationRun.webView(activity) == null)

        // RESULT_CANCELED from the started sign-in activity plays the user closing it.
        shadowOf(activity).receiveResult(opened, Activity.RESULT_CANCELED, null)
        frames()
        assertNotNull(AuthenticationRun.webView(activity))
        assertFalse(activity.isFinishing)
    }

    @Test
    fun unknownTenantShowsTheError() {
        val activity = AuthenticationRun.open(AuthenticationRun.intent().putExtra("KEY_AUTH_DOMAIN", "https://unknown.lms.example")).get()
        val texts = Screen(activity).texts()
        // single() fails unless exactly one text is on screen, so the error is the only thing
        // shown; the failure message lists the texts.
        assertTrue(texts.toString(), texts.single().contains("unknown.lms.example"))
        assertTrue(AuthenticationRun.webView(activity) == null)
    }
}
