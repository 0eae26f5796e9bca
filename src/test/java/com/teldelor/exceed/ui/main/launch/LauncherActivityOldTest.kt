package com.teldelor.exceed.ui.main.launch

import android.app.Activity
import android.os.Looper
import com.teldelor.auth.refactor.common.models.HeaderItem
import com.teldelor.auth.refactor.common.models.OrganizationItem
import com.teldelor.auth.refactor.common.models.SessionItem
import com.teldelor.auth.refactor.common.models.ThemeItem
import com.teldelor.exceed.Config
import com.teldelor.exceed.ExceedApp
import com.teldelor.exceed.data.remote.service.StartupDataService
import com.teldelor.exceed.tenant
import com.teldelor.exceed.ui.main.catalog.CatalogActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stub.StubServer

/**
 * J8: LauncherActivityOld, started with the stored session, loads the startup data from the stub
 * server and opens the default screen.
 */
@RunWith(RobolectricTestRunner::class)
class LauncherActivityOldTest {
    private val app = RuntimeEnvironment.getApplication()
    private val dataManager = ExceedApp.get().component.dataManager()

    @Before
    fun setUp() {
        tenant("acme", "lms.example", mapOf("header_color" to "#123456"))
        StubServer.whoAmI("ann", """{"post_login_location": "/student/catalog/browse", "screens": [
            {"id": "home", "url": "/student/catalog"}, {"id": "browse", "url": "/student/catalog/browse"}]}""")
        // the activity, not the set-up, puts Config on the session's organisation
        Config.init("googleretailtraining", "exceedlms.com")
    }

    private fun session(domain: String, token: String) = SessionItem(
        "exceed", domain, token,
        OrganizationItem(domain, "Acme", listOf("saml"), ThemeItem("#111111", "#222222", "#333333", "google"),
            HeaderItem("#444444", "#ffffff", "Acme"))
    )

    /** Starts LauncherActivityOld for the session as the sign-in launcher does, and runs the service it starts. */
    private fun launch(session: SessionItem): LauncherActivityOld {
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        LauncherActivityOld.start(caller, session)
        val activity = Robolectric.buildActivity(LauncherActivityOld::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val service = shadowOf(app).nextStartedService
        assertEquals(StartupDataService::class.java.name, service.component!!.className)
        Robolectric.buildService(StartupDataService::class.java, service).create().startCommand(0, 1)
        // the service posts from its worker thread; the activity answers on the main thread
        for (i in 0 until 400) {
            if (activity.isFinishing) break
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return activity
    }

    @Test
    fun takesTheSessionLoadsTheStartupDataAndOpensTheDefaultScreen() {
        val token = StubServer.session("acme.lms.example", "ann")

        // the domain as the landing page's sign-in saves it (the domain screen saves a plain host)
        val activity = launch(session("https://acme.lms.example", token))

        assertEquals("https://acme.lms.example/", Config.BASE_URL)
        assertEquals(token, dataManager.authToken)
        assertEquals("#123456", dataManager.getTheme()!!.headerColor)
        val next = shadowOf(app).nextStartedActivity
        assertEquals(CatalogActivity::class.java.name, next.component!!.className)
        assertEquals("browse", next.getStringExtra(CatalogActivity.SCREEN_ID))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun keepsTheAppsOwnLoginOverTheStoredSession() {
        // as after an organisation switch: the app's token, domain and who-am-i mark
        Config.init("acme", "lms.example")
        dataManager.authToken = StubServer.session("acme.lms.example", "ann")
        dataManager.resetWhoAmILastFetchedTimeMillis()

        launch(session("sampletenant.lms.example", "stale-token"))

        assertEquals("https://acme.lms.example/", Config.BASE_URL)
        assertEquals(CatalogActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun aRefusedSessionShowsTheErrorAndOpensNoScreen() {
        val activity = launch(session("acme.lms.example", "unknown-token"))

        assertEquals("Unable to login. Please try again.", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(app).nextStartedActivity)
        assertTrue(activity.isFinishing)
    }
}
