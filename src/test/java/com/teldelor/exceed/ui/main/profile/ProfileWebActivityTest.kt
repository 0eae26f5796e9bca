/*
 * Robolectric tests of ProfileWebActivity. setUp stores a session token, open starts the activity
 * from a throwaway host and runs the main looper, and fragment reads whatever fragment currently
 * fills web_fragment_container. Tests pass URLs straight to the current fragment's WebViewClient
 * and then check the fragment stack, the reload count or the started intent.
 */
package com.teldelor.exceed.ui.main.profile

import android.app.Activity
import android.os.Looper.getMainLooper
import android.webkit.CookieManager
import com.teldelor.exceed.Config
import com.teldelor.exceed.ExceedApp
import com.teldelor.exceed.R
import com.teldelor.exceed.tenant
import com.teldelor.exceed.ui.main.CourseActivity
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * J14: the profile page loads with the session cookie; edit links stack the edit page, which Back
 * pops, reloading the profile; award links open the course player.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileWebActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // The token stored here is what the CookieManager is expected to carry for the profile URL
        // below.
        ExceedApp.get().component.dataManager().authToken = "_base_session=" + tenant("googleretailtraining", "exceedlms.com")
    }

    private fun open(): ProfileWebActivity {
        ProfileWebActivity.start(Robolectric.buildActivity(Activity::class.java).setup().get())
        // The intent recorded by start is used to build the real activity.
        val activity = Robolectric.buildActivity(ProfileWebActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        shadowOf(getMainLooper()).idle()
        return activity
    }

    private fun fragment(activity: ProfileWebActivity) =
        activity.supportFragmentManager.findFragmentById(R.id.web_fragment_container)!!

    @Test
    fun theProfileLoadsSignedInAndAnEditLinkStacksTheEditPageThatBackPops() {
        val activity = open()
        val profile = fragment(activity) as ProfileWebFragment
        val url = Config.BASE_URL + "student/profile"
        assertEquals(url, shadowOf(profile.webView).lastLoadedUrl)
        // the server takes the cookie the page is loaded with as a signed-in session
        val connection = URL(url).openConnection() as HttpURLConnection
        // With redirects off, a redirect to sign-in shows as a 3xx code instead of being followed
        // to a page that answers 200.
        connection.instanceFollowRedirects = false
        connection.setRequestProperty("Cookie", CookieManager.getInstance().getCookie(url))
        assertEquals(200, connection.responseCode)

        val editUrl = Config.BASE_URL + "student/users/7/edit"
        // True means the app handles the edit URL itself instead of letting the WebView load it.
        assertTrue(shadowOf(profile.webView).webViewClient.shouldOverrideUrlLoading(profile.webView, editUrl))
        shadowOf(getMainLooper()).idle()
        val edit = fragment(activity) as EditProfileFragment
        assertEquals(editUrl, shadowOf(edit.webView).lastLoadedUrl)
        // One entry: the edit page was added on top of the profile, not in place of it.
        assertEquals(1, activity.supportFragmentManager.backStackEntryCount)

        activity.onBackPressed()
        shadowOf(getMainLooper()).idle()
        // === demands the same fragment instance back, not a new one.
        assertTrue(fragment(activity) === profile)
        assertEquals(1, shadowOf(profile.webView).reloadInvocations)
    }

    @Test
    fun anAwardLinkOpensTheCoursePlayer() {
        val profile = fragment(open()) as ProfileWebFragment
        val awardUrl = Config.BASE_URL + "student/award/55"

        // True again, and the URL is handed unchanged to CourseActivity as KEY_COURSE_URL.
        assertTrue(shadowOf(profile.webView).webViewClient.shouldOverrideUrlLoading(profile.webView, awardUrl))

        val intent = shadowOf(app).nextStartedActivity
        assertEquals(CourseActivity::class.java.name, intent.component!!.className)
        assertEquals(awardUrl, intent.getStringExtra(CourseActivity.KEY_COURSE_URL))
    }
}
