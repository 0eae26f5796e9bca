/*
 * Robolectric tests that launch CourseActivity the way a link does, then play the web engine's
 * part by calling the shadow WebViewClient's callbacks by hand. setUp stores a session cookie and
 * a one-screen who_am_i before every test. open captures the intent that CourseActivity.start
 * fires and builds the activity from it. top reads whichever PopFragment currently fills the
 * container, so tests call it again after each navigation. load replays page start and finish and
 * drains the main looper, and it must run before any assertion on what the fragment does once a
 * page has loaded.
 */
package com.teldelor.exceed.ui.main

import android.app.Activity
import android.content.Intent
import android.os.Looper.getMainLooper
import android.view.View
import android.webkit.CookieManager
import androidx.appcompat.app.AlertDialog
import com.squareup.otto.Subscribe
import com.teldelor.exceed.Config
import com.teldelor.exceed.ExceedApp
import com.teldelor.exceed.R
import com.teldelor.exceed.event.RefreshCatalogEvent
import com.teldelor.exceed.tenant
import com.teldelor.exceed.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import stub.StubServer

/**
 * J13: the course player opens the course URL with the session cookie, fetches the activity detail
 * from the server, and handles assessment, award, nested and external pages.
 */
@RunWith(RobolectricTestRunner::class)
class CourseActivityTest {
    /**
     * The application's shadow records every started activity, and tests read them back through
     * nextStartedActivity.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * This instance is shared across the app; setUp writes the session and screens into it before
     * each test.
     */
    private val dataManager = ExceedApp.get().component.dataManager()
    private lateinit var token: String

    @Before
    fun setUp() {
        // The returned token is kept so the first test can look for it in the cookie jar.
        token = tenant("googleretailtraining", "exceedlms.com")
        // The stored value is the whole cookie pair, which the first test expects to find among
        // the CookieManager's cookies for the course URL.
        dataManager.authToken = "_base_session=$token"
        dataManager.saveWhoAmI("""{"screens":[{"id":"home","url":"student/home","label":"Home"}]}""")
    }

    /** Opens the course as a link does, through CourseActivity.start. */
    private fun open(url: String): ActivityController<CourseActivity> {
        // start needs a live caller Activity, so a throwaway set-up one is used; the intent it
        // fires is not run but read back from the application shadow.
        CourseActivity.start(Robolectric.buildActivity(Activity::class.java).setup().get(), url)
        val intent = shadowOf(app).nextStartedActivity
        val controller = Robolectric.buildActivity(CourseActivity::class.java, intent).setup()
        // Idling lets the fragment transaction posted during setup finish, so the container holds
        // the PopFragment before top reads it.
        shadowOf(getMainLooper()).idle()
        return controller
    }

    /**
     * The cast throws if the container is empty or holds another fragment type.
     */
    private fun top(activity: CourseActivity) =
        activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as PopFragment

    /** The engine's callbacks for a page that loads. */
    private fun load(fragment: PopFragment, url: String = fragment.webView.url!!) {
        // The default URL is the WebView's current one, asserted non-null, so load only works
        // after the fragment has started loading a page.
        val client = shadowOf(fragment.webView).webViewClient
        client.onPageStarted(fragment.webView, url, null)
        client.onPageFinished(fragment.webView, url)
        shadowOf(getMainLooper()).idle()
    }

    @Test
    fun aCourseLinkOpensItsUrlWithTheSessionAndTheDetailFromTheServer() {
        // social_sharing true in the stubbed detail is what the test expects to surface as
        // isSharable.
        StubServer.activity("123", """{"id":"123","name":"Store safety","social_sharing":true}""")
        val url = Config.BASE_URL + "student/activity/123"

        val pop = top(open(url).get())
        assertEquals(url, shadowOf(pop.webView).lastLoadedUrl)
        assertTrue(CookieManager.getInstance().getCookie(url).contains("_base_session=$token"))

        load(pop)
        // The detail arrives from the server asynchronously, so the test polls with waitFor
        // instead of asserting straight after load.
        waitFor { pop.activityDetail != null }
        assertEquals("Store safety", pop.activityDetail!!.name)
        assertTrue(pop.activityDetail!!.isSharable)
    }

    @Test
    fun anAssessmentShowsItsTitleWithItsStylesAndAsksBeforeBackLeaves() {
        val url = Config.BASE_URL + "student/assessment_responses/take/9"
        val controller = open(url)
        val activity = controller.get()
        val pop = top(activity)
        // Clearing the log first means the check below sees only this page load's output: no entry
        // under the NeemanWebViewClient tag.
        ShadowLog.clear()
        load(pop)

        val title = pop.requireView().findViewById<android.widget.TextView>(R.id.vPopTitle)
        assertEquals(View.VISIBLE, title.visibility)
        assertEquals(pop.webView.title, title.text.toString())
        assertTrue("assessment.css read", ShadowLog.getLogsForTag("NeemanWebViewClient").isEmpty())

        // A first back press must ask rather than leave; the negative button keeps the activity
        // open.
        activity.onBackPressed()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        shadowOf(getMainLooper()).idle()
        assertFalse(activity.isFinishing)

        // A second back press answered with the positive button finishes the activity.
        activity.onBackPressed()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun nestedPagesStackAndExitClosesThemOneByOneThenTheWindowRefreshingTheCatalog() {
        val events = mutableListOf<RefreshCatalogEvent>()
        // An anonymous object with an @Subscribe method is enough for the Otto bus to deliver
        // RefreshCatalogEvent.
        val listener = object {
            @Subscribe fun onRefresh(event: RefreshCatalogEvent) { events.add(event) }
        }
        ExceedApp.get().component.eventBus().register(listener)
        // The finally block unregisters the listener even when an assertion fails, so it cannot
        // collect events in later tests that share the bus.
        try {
            val controller = open(Config.BASE_URL + "student/activity/123")
            val activity = controller.get()
            val root = top(activity)

            val awardUrl = Config.BASE_URL + "student/award/55"
            // true means the client handled the award URL itself; after idling, a new PopFragment
            // sits on top of the root.
            assertTrue(shadowOf(root.webView).webViewClient.shouldOverrideUrlLoading(root.webView, awardUrl))
            shadowOf(getMainLooper()).idle()
            val award = top(activity)
            // The identity check proves a second fragment was stacked rather than the root being
            // reloaded.
            assertTrue(award !== root)
            assertEquals(awardUrl, shadowOf(award.webView).lastLoadedUrl)
            load(award)
            assertEquals(View.VISIBLE, award.requireView().findViewById<View>(R.id.vPrint).visibility)

            // Exit on a nested page pops back to the root without finishing the window.
            award.requireView().findViewById<View>(R.id.vExit).performClick()
            shadowOf(getMainLooper()).idle()
            assertTrue(top(activity) === root)
            assertFalse(activity.isFinishing)

            root.requireView().findViewById<View>(R.id.vExit).performClick()
            assertTrue(activity.isFinishing)
            // The count is taken only after the full pause, stop and destroy run, and exactly one
            // refresh event is expected over the whole close.
            controller.pause().stop().destroy()
            assertEquals(1, events.size)
        } finally {
            ExceedApp.get().component.eventBus().unregister(listener)
        }
    }

    @Test
    fun anExternalLinkOpensInACustomTab() {
        val pop = top(open(Config.BASE_URL + "student/activity/123").get())
        // The host lies outside Config.BASE_URL, so the course player is expected to hand the link
        // off rather than load it.
        val link = "https://example.org/reading"

        assertTrue(shadowOf(pop.webView).webViewClient.shouldOverrideUrlLoading(pop.webView, link))

        val intent = shadowOf(app).nextStartedActivity
        assertNotNull(intent)
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals(link, intent.dataString)
        // This extra is the Custom Tabs session key, which marks the ACTION_VIEW intent as a
        // Custom Tab launch.
        assertTrue(intent.hasExtra("android.support.customtabs.extra.SESSION"))
    }
}
