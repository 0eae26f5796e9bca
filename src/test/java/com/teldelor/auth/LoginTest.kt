/*
 * Tests the end of sign-in. A deep link from the sign-in page must save the tenant's session,
 * start the app's launcher again and finish AuthenticationActivity, whether the link opens a new
 * activity or reaches the running one. The test then asks a launcher view model for the current
 * session and expects it to be authenticated with the saved session. A callback link without a
 * user shows an error, and its retry button brings the web view back.
 */
package com.teldelor.auth

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.teldelor.auth.AuthenticationRun.frames
import com.teldelor.auth.refactor.services.json.GsonJsonConverter
import com.teldelor.auth.refactor.sources.DefaultAccountDataSource
import com.teldelor.core.LauncherAction
import com.teldelor.core.LauncherState
import com.teldelor.core.LauncherViewObserver
import com.teldelor.core.getLauncherViewModel
import com.teldelor.exceed.tenant
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class LoginTest {
    private val context = RuntimeEnvironment.getApplication()
    private val tenant = "https://sampletenant.lms.example"

    @Before
    fun setUp() {
        tenant("sampletenant", "lms.example")
    }

    @After
    fun tearDown() = AuthenticationRun.close()

    /** The tenant's landing page, where its organisation is chosen. */
    private fun landing() = AuthenticationRun.open(AuthenticationRun.intent().putExtra("KEY_AUTH_DOMAIN", tenant))

    /** Signs in on the sign-in page as the browser would; returns where it redirects: the app's deep link. */
    private fun signIn(): Intent {
        // The request goes to the tenant's sign-in URL with the credentials in its query, and the
        // Location header of the answer is taken as the app link.
        val page = URL("$tenant/neeman/login?scheme=${context.packageName}&login=ann&password=secret").openConnection() as HttpURLConnection
        // Without following the redirect, its Location header stays readable as the deep link.
        page.instanceFollowRedirects = false
        return Intent(Intent.ACTION_VIEW, Uri.parse(page.getHeaderField("Location")))
    }

    private fun assertSessionSavedAndAppRelaunched(activity: Activity) {
        val accounts = DefaultAccountDataSource(context, GsonJsonConverter)
        // A new DefaultAccountDataSource reads back what the activity saved.
        assertEquals(tenant, accounts.getSession().domain)
        val relaunch = shadowOf(activity).nextStartedActivity
        // The relaunch must target the package's launch intent component, which is the activity
        // that starts the app.
        assertEquals(context.packageManager.getLaunchIntentForPackage(context.packageName)!!.component, relaunch.component)
        assertTrue(activity.isFinishing)
        // the relaunched launcher finds the session
        var found: LauncherState? = null
        getLauncherViewModel(accounts).apply {
            observe(object : LauncherViewObserver {
                override fun onStateChanged(state: LauncherState) { found = state }
            })
            // observe is registered before call, so the resulting state lands in found; the
            // assertion that follows reads it without waiting for frames.
            call(LauncherAction.GetCurrentSession)
        }
        assertEquals(LauncherState.OnAuthenticated(accounts.getSession()), found)
    }

    @Test
    fun deepLinkFromTheSignInPageSavesTheSessionAndRelaunches() {
        landing()
        // A second activity is opened with the deep link, as when the system starts a new instance
        // for it, while the landing activity stays open.
        val activity = AuthenticationRun.open(signIn()).get()
        assertSessionSavedAndAppRelaunched(activity)
    }

    @Test
    fun deepLinkReachingTheRunningActivityReloadsIt() {
        val controller = landing()
        // newIntent delivers the deep link to the landing activity that is already running.
        controller.newIntent(signIn())
        frames()
        assertSessionSavedAndAppRelaunched(controller.get())
    }

    @Test
    fun callbackUrlWithoutUserShowsTheErrorAndRetryStartsOver() {
        val controller = landing()
        // The callback link lacks the user that the activity needs to sign in.
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("${context.packageName}://authentication/success/token")))
        frames()
        val activity = controller.get()
        val screen = Screen(activity)
        // The error screen shows exactly these two texts, in this order.
        assertEquals(listOf(context.getString(R.string.login_error_unable_to_login), context.getString(R.string.retry)), screen.texts())

        screen.click(context.getString(R.string.retry))
        frames()
        // Retry starts over, so the web view is shown again.
        assertNotNull(AuthenticationRun.webView(activity))
    }
}
