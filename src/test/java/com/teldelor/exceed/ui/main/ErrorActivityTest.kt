/*
 * Robolectric tests of the error paths of a course page and of the ErrorActivity they lead to.
 * setUp stores a session and a who_am_i whose screens are home, then browse. coursePage builds
 * CourseActivity from newIntent and returns it with its PopFragment. mainFrame fakes a request for
 * that page, which tests pass, together with a fabricated error or response, into the shadow
 * WebViewClient's callbacks. Each test then reads the next started activity from the application
 * shadow to see where the failure sent the user, and checks whether the course screen finished.
 */
package com.teldelor.exceed.ui.main

import android.app.Activity
import android.net.Uri
import android.os.Looper.getMainLooper
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebViewClient
import com.teldelor.exceed.Config
import com.teldelor.exceed.ExceedApp
import com.teldelor.exceed.R
import com.teldelor.exceed.data.offline.room.Course
import com.teldelor.exceed.refactor.features.launcher.LauncherActivity
import com.teldelor.exceed.tenant
import com.teldelor.exceed.ui.main.catalog.CatalogActivity
import com.teldelor.exceed.ui.main.offline.OfflineCatalogActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * J15: a page that can't be reached opens the error screen, which offers the default screen and
 * the downloaded courses; authentication errors log out.
 */
@RunWith(RobolectricTestRunner::class)
class ErrorActivityTest {
    /**
     * Its shadow records the activities that the course and error screens start.
     */
    private val app = RuntimeEnvironment.getApplication()
    private val dataManager = ExceedApp.get().component.dataManager()

    @Before
    fun setUp() {
        // The token is not kept here, since no test checks the cookie.
        dataManager.authToken = "_base_session=" + tenant("googleretailtraining", "exceedlms.com")
        // Home comes first among the two screens, and the first test expects Try again to carry
        // the home screen id, not browse.
        dataManager.saveWhoAmI("""{"screens":[{"id":"home","url":"student/home","label":"Home"},{"id":"browse","url":"student/catalog","label":"Browse"}]}""")
    }

    /** A course page whose main frame the engine reports on. */
    private fun coursePage(): Pair<CourseActivity, PopFragment> {
        val url = Config.BASE_URL + "student/activity/123"
        // The intent comes from newIntent directly, so nothing is read back from the application
        // shadow before the first error.
        val activity = Robolectric.buildActivity(CourseActivity::class.java,
            CourseActivity.newIntent(Robolectric.buildActivity(Activity::class.java).setup().get(), url)).setup().get()
        // Idling attaches the PopFragment to the container before the cast below reads it.
        shadowOf(getMainLooper()).idle()
        return activity to activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as PopFragment
    }

    /**
     * The request stands for the page itself rather than one of its sub-resources, with
     * isForMainFrame true, GET, no redirect, no gesture and no headers.
     */
    private fun mainFrame(pop: PopFragment) = object : WebResourceRequest {
        // The URL is parsed from the WebView each time it is asked for, so it follows whatever
        // page the fragment has loaded.
        override fun getUrl(): Uri = Uri.parse(pop.webView.url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    @Test
    fun aHostLookupErrorOpensTheErrorScreenAndTryAgainGoesToTheDefaultScreen() {
        val (course, pop) = coursePage()
        // WebResourceError is abstract, so an anonymous subclass supplies the host-lookup code and
        // its description.
        shadowOf(pop.webView).webViewClient.onReceivedError(pop.webView, mainFrame(pop), object : WebResourceError() {
            override fun getErrorCode() = WebViewClient.ERROR_HOST_LOOKUP
            override fun getDescription() = "net::ERR_NAME_NOT_RESOLVED"
        })

        val started = shadowOf(app).nextStartedActivity
        assertEquals(ErrorActivity::class.java.name, started.component!!.className)
        // The failed course screen finishes as the error screen opens, leaving the error screen in
        // its place.
        assertTrue(course.isFinishing)

        val error = Robolectric.buildActivity(ErrorActivity::class.java, started).setup().get()
        // No course is inserted in this test, so the downloads button stays GONE; the next test
        // inserts one to see it appear.
        assertEquals(View.GONE, error.findViewById<View>(R.id.vErrorGoToDownloads).visibility)
        error.findViewById<View>(R.id.vErrorTryAgain).performClick()

        val next = shadowOf(app).nextStartedActivity
        assertEquals(CatalogActivity::class.java.name, next.component!!.className)
        // Try again routes to the home screen id.
        assertEquals("home", next.getStringExtra(CatalogActivity.SCREEN_ID))
        assertTrue(error.isFinishing)
    }

    @Test
    fun downloadedCoursesAreOfferedWhenThereAreAny() {
        // One Course with an id and a title is inserted before the error screen is built, because
        // the button's visibility is checked right after setup.
        val course = Course()
        course.id = "42"
        course.title = "Safety"
        ExceedApp.database().courseDao().insert(course)

        // Built without extras, the error screen still decides on its own whether to offer
        // downloads.
        val error = Robolectric.buildActivity(ErrorActivity::class.java).setup().get()
        val downloads = error.findViewById<View>(R.id.vErrorGoToDownloads)
        assertEquals(View.VISIBLE, downloads.visibility)
        downloads.performClick()

        assertEquals(OfflineCatalogActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun anUnauthorizedPageLogsOutWhileOtherHttpErrorsOnlyReport() {
        val (course, pop) = coursePage()
        val client = shadowOf(pop.webView).webViewClient

        // A 500 on the main frame is reported only: nothing is started and the course keeps
        // running.
        client.onReceivedHttpError(pop.webView, mainFrame(pop), WebResourceResponse("text/html", "utf-8", 500, "Server Error", emptyMap(), null))
        assertNull(shadowOf(app).nextStartedActivity)
        assertFalse(course.isFinishing)

        // A 401 starts LauncherActivity, finishes the course and leaves the stored token empty.
        client.onReceivedHttpError(pop.webView, mainFrame(pop), WebResourceResponse("text/html", "utf-8", 401, "Unauthorized", emptyMap(), null))
        assertEquals(LauncherActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertTrue(course.isFinishing)
        assertEquals("", dataManager.authToken)
    }
}
