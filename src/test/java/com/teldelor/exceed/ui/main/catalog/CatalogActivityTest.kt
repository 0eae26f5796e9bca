/*
 * Robolectric tests of CatalogActivity built from who_am_i JSON that StubServer serves. signIn
 * stores the session cookie, resets the who_am_i fetch time and runs StartupDataService by hand,
 * then waits in real time until a fetch time is recorded. Every test therefore signs in before
 * open builds the activity for a screen id. Small helpers reach into the tab bar, the
 * CatalogListFragment's WebView and the toolbar menu. Tests act through clicks, menu actions or
 * direct calls into the shadow WebViewClient, idling the main looper after each so posted work
 * lands before the assertions. The companion holds the who_am_i payloads the tests share.
 */
package com.teldelor.exceed.ui.main.catalog

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Looper.getMainLooper
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import com.teldelor.exceed.Config
import com.teldelor.exceed.ExceedApp
import com.teldelor.exceed.R
import com.teldelor.exceed.data.remote.service.StartupDataService
import com.teldelor.exceed.tenant
import com.teldelor.exceed.ui.main.CourseActivity
import com.teldelor.exceed.ui.main.more.MoreActivity
import com.teldelor.exceed.ui.main.offline.OfflineCatalogActivity
import com.teldelor.exceed.ui.main.profile.ProfileWebActivity
import com.teldelor.exceed.ui.main.search.SearchFragment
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
import org.robolectric.annotation.Config as RobolectricConfig
import org.robolectric.shadows.ShadowAlertDialog
import stub.StubServer

/**
 * J10-J12: the catalog screen a signed-in user lands on, its bottom tabs, its menus and links, and search.
 */
@RunWith(RobolectricTestRunner::class)
@RobolectricConfig(application = ExceedApp::class)
class CatalogActivityTest {
    /**
     * Its shadow records started activities for the filter and tab tests.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Shared app-wide; signIn writes the token and the fetched screens into it.
     */
    private val dataManager = ExceedApp.get().component.dataManager()
    private lateinit var token: String

    @Before
    fun setUp() {
        token = tenant("acme", "lms.example")
    }

    /** Signs ann in with these who_am_i screens, as the launcher does: session cookie, then the startup data. */
    private fun signIn(whoAmI: String) {
        // Only this user's who_am_i payload changes between tests; the rest of the sign-in is the
        // same.
        StubServer.whoAmI("ann", whoAmI)
        dataManager.authToken = "_base_session=$token"
        // The wait below loops while the fetch time reads 0, so the reset must come before the
        // service runs or an earlier fetch could end the wait early.
        dataManager.resetWhoAmILastFetchedTimeMillis()
        // startCommand gets flags 0 and start id 1, as the system would pass for a first start.
        Robolectric.buildService(StartupDataService::class.java, Intent(app, StartupDataService::class.java))
            .create().startCommand(0, 1)
        // 20_000_000_000 ns is a 20-second deadline; polling every 50 ms gives about 400 checks.
        // If time runs out the test goes on and its own assertions fail.
        val deadline = System.nanoTime() + 20_000_000_000
        while (dataManager.getWhoAmILastFetchedTimeMillis() == 0L && System.nanoTime() < deadline) Thread.sleep(50)
        // The service's results are posted to the main thread, so idling delivers them before an
        // activity is built.
        shadowOf(getMainLooper()).idle()
    }

    private fun open(screenId: String): CatalogActivity {
        // setup runs the whole create-to-resume cycle with the screen id as the only extra.
        val activity = Robolectric.buildActivity(CatalogActivity::class.java,
            Intent(app, CatalogActivity::class.java).putExtra(CatalogActivity.SCREEN_ID, screenId)).setup().get()
        shadowOf(getMainLooper()).idle()
        return activity
    }

    private fun tabs(activity: CatalogActivity) = activity.findViewById<ViewGroup>(R.id.tab_bar)
    /**
     * Tab i is the i-th child of the tab bar, screens first in payload order, then More.
     */
    private fun tab(activity: CatalogActivity, i: Int) = tabs(activity).getChildAt(i)
    private fun label(tab: View) = tab.findViewById<TextView>(R.id.vNavItemLabel)
    private fun badge(tab: View) = tab.findViewById<TextView>(R.id.vNavItemBadge)
    /**
     * The cast throws if search or another fragment has replaced the list fragment in the
     * container.
     */
    private fun list(activity: CatalogActivity) =
        activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as CatalogListFragment
    private fun webView(activity: CatalogActivity) = list(activity).webView

    private fun menu(activity: CatalogActivity): MenuBuilder {
        // Invalidating and idling rebuild the menu for the current screen before it is read; the
        // MenuBuilder cast exposes performItemAction.
        activity.invalidateOptionsMenu()
        shadowOf(getMainLooper()).idle()
        return activity.toolbar!!.menu as MenuBuilder
    }

    private fun select(activity: CatalogActivity, title: String) {
        val menu = menu(activity)
        // first throws NoSuchElementException when no item has that title, which fails the test
        // loudly.
        menu.performItemAction((0 until menu.size()).map { menu.getItem(it) }.first { it.title == title }, 0)
        shadowOf(getMainLooper()).idle()
    }

    @Test
    fun showsATabPerScreenPlusMoreAndLoadsTheScreenWithTheSession() {
        signIn(FOUR_SCREENS)
        val activity = open("browse")

        // Four screens plus a non-empty more_tab_screens list give five tabs: the screens, then
        // More.
        assertEquals(5, tabs(activity).childCount)
        assertEquals(listOf("Home", "Catalog", "Notifications", "Profile", "More"),
            (0 until 5).map { label(tab(activity, it)).text.toString() })
        assertEquals(View.VISIBLE, label(tab(activity, 0)).visibility)
        assertEquals(View.VISIBLE, badge(tab(activity, 2)).visibility)
        // badge_count 2 on the notifications screen shows as "2" on tab 2, while home, with no
        // count, hides its badge.
        assertEquals("2", badge(tab(activity, 2)).text.toString())
        assertEquals(View.GONE, badge(tab(activity, 0)).visibility)
        // a More screen's badge shows on the More tab
        assertEquals("1", badge(tab(activity, 4)).text.toString())
        // no saved theme: the plain icon set for the org
        val icon = tab(activity, 0).findViewById<ImageView>(R.id.vNavItemIcon).drawable
        assertEquals(R.drawable.teldelor_home, shadowOf(icon).createdFromResId)

        // The screen's relative URL resolved against the tenant host.
        val url = "https://acme.lms.example/student/catalog/browse"
        assertEquals(url, shadowOf(webView(activity)).lastLoadedUrl)
        assertTrue(CookieManager.getInstance().getCookie(url).contains("_base_session=$token"))
    }

    @Test
    fun tabsRouteByScreenKind() {
        // ALL_KINDS has six screens, so tabs 0 to 5 are screens and tab 6 is More.
        signIn(ALL_KINDS)
        val activity = open("browse")
        val shadow = shadowOf(activity)
        // five screens and more: no labels
        assertEquals(View.GONE, label(tab(activity, 0)).visibility)

        // tap clicks, idles and returns the next activity started from this activity's shadow, or
        // null when the tap started none.
        fun tap(i: Int): Intent? {
            tab(activity, i).performClick()
            shadowOf(getMainLooper()).idle()
            return shadow.nextStartedActivity
        }

        val course = tap(1)!!
        assertEquals(CourseActivity::class.java.name, course.component!!.className)
        // The path screen's relative URL is passed to CourseActivity as it stands, not resolved
        // against the host.
        assertEquals("student/path/12", course.getStringExtra(CourseActivity.KEY_COURSE_URL))
        assertEquals(ProfileWebActivity::class.java.name, tap(2)!!.component!!.className)
        // The absolute link on another host opens as ACTION_VIEW with that exact URL.
        val tab = tap(3)!!
        assertEquals(Intent.ACTION_VIEW, tab.action)
        assertEquals("https://help.example.org/faq", tab.dataString)
        assertEquals(OfflineCatalogActivity::class.java.name, tap(4)!!.component!!.className)
        // none of those is a tab host, so the catalog stays open under them
        assertFalse(activity.isFinishing)
        // the current tab resets rather than navigating
        assertNull(tap(0))

        // Notifications is a catalog screen, so it opens a fresh CatalogActivity for its id and
        // finishes this one; the checks above rely on running before it.
        val notifications = tap(5)!!
        assertEquals(CatalogActivity::class.java.name, notifications.component!!.className)
        assertEquals("notifications", notifications.getStringExtra(CatalogActivity.SCREEN_ID))
        assertTrue(activity.isFinishing)
        // Robolectric still dispatches clicks to the finishing activity, so the More tab can be
        // checked after it.
        assertEquals(MoreActivity::class.java.name, tap(6)!!.component!!.className)
    }

    @Test
    fun backOnATopLevelScreenGoesToTheDefaultScreen() {
        signIn(FOUR_SCREENS)
        val activity = open("browse")

        // Browse is not the default screen, so back starts CatalogActivity for home, the first
        // screen, and finishes.
        activity.onBackPressed()

        val next = shadowOf(activity).nextStartedActivity
        assertEquals("home", next.getStringExtra(CatalogActivity.SCREEN_ID))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun optionsMenuOffersSearchTheScreensItemsAndTopics() {
        signIn(FOUR_SCREENS)
        val activity = open("browse")
        val menu = menu(activity)

        // Search shows because browse is_searchable; topics shows because features lists "topics",
        // which the next test removes.
        assertTrue(menu.findItem(R.id.search).isVisible)
        assertTrue(menu.findItem(R.id.menu_topics).isVisible)
        val titles = (0 until menu.size()).map { menu.getItem(it).title.toString() }
        // Each context_menu item becomes a menu entry titled by its label.
        assertTrue(titles.containsAll(listOf("Mark all read", "Archived")))

        select(activity, "Mark all read")
        // A javascript: action is evaluated in the list's WebView rather than loaded.
        assertEquals("javascript:markAll()", shadowOf(webView(activity)).lastEvaluatedJavascript)
        select(activity, "Archived")
        // A relative action is loaded on the tenant host.
        assertEquals("https://acme.lms.example/student/catalog/archived", shadowOf(webView(activity)).lastLoadedUrl)

        menu.performIdentifierAction(R.id.menu_topics, 0)
        val topics = shadowOf(activity).nextStartedActivity
        assertEquals(CatalogActivity.TOPICS_SCREEN_ID, topics.getStringExtra(CatalogActivity.SCREEN_ID))
    }

    @Test
    fun aPlainScreenOfAUserWithoutTopicsHasNoSearchOrTopics() {
        // The only "topics" token is in features, so the replacement turns the feature off and
        // leaves the screens unchanged.
        signIn(FOUR_SCREENS.replace("\"topics\"", "\"other\""))
        val menu = menu(open("home"))

        assertFalse(menu.findItem(R.id.search).isVisible)
        assertFalse(menu.findItem(R.id.menu_topics).isVisible)
        // size counts hidden items too, so 2 means the menu holds just the hidden search and
        // topics items and no context entries for home.
        assertEquals(2, menu.size())
    }

    @Test
    fun linksRouteByKind() {
        signIn(FOUR_SCREENS)
        val activity = open("browse")
        val web = webView(activity)
        val client = shadowOf(web).webViewClient

        // An activity link is handed to CourseActivity with its full URL.
        assertTrue(client.shouldOverrideUrlLoading(web, "https://acme.lms.example/student/activity/9"))
        assertEquals("https://acme.lms.example/student/activity/9",
            shadowOf(activity).nextStartedActivity.getStringExtra(CourseActivity.KEY_COURSE_URL))

        // This URL matches the notifications screen's own url, so it opens that catalog screen by
        // id.
        assertTrue(client.shouldOverrideUrlLoading(web, "https://acme.lms.example/student/user_mentor_cards"))
        assertEquals("notifications", shadowOf(activity).nextStartedActivity.getStringExtra(CatalogActivity.SCREEN_ID))

        // A catalog list link, query kept, stays in the current list WebView once posted work
        // runs.
        assertTrue(client.shouldOverrideUrlLoading(web, "https://acme.lms.example/student/catalog/list?category=5"))
        shadowOf(getMainLooper()).idle()
        assertEquals("https://acme.lms.example/student/catalog/list?category=5", shadowOf(webView(activity)).lastLoadedUrl)
    }

    @Test
    fun reloadsOnResumeOnlyFiveSecondsAfterTheLastLink() {
        signIn(FOUR_SCREENS)
        val controller = Robolectric.buildActivity(CatalogActivity::class.java,
            Intent(app, CatalogActivity::class.java).putExtra(CatalogActivity.SCREEN_ID, "browse")).setup()
        shadowOf(getMainLooper()).idle()
        val web = webView(controller.get())
        val client = shadowOf(web).webViewClient
        // Following the current URL records when the last link happened; its result is not needed.
        client.shouldOverrideUrlLoading(web, web.url!!)
        // The baseline count lets the checks below measure only reloads caused by resume.
        val reloads = shadowOf(web).reloadInvocations

        // A resume within five seconds of the link leaves the reload count unchanged.
        controller.pause().resume()
        assertEquals(reloads, shadowOf(web).reloadInvocations)

        // the fragment times links by the wall clock
        Thread.sleep(5100)
        controller.pause().resume()
        assertEquals(reloads + 1, shadowOf(web).reloadInvocations)
    }

    @Test
    fun theNotificationsScreenClearsItsBadge() {
        signIn(FOUR_SCREENS)
        val activity = open("notifications")
        val web = webView(activity)
        System.gc() // SharedPreferences holds its change listeners weakly

        // A finished load of the notifications page should store a zero badge count and hide tab
        // 2's badge.
        shadowOf(web).webViewClient.onPageFinished(web, web.url)
        shadowOf(getMainLooper()).idle()

        assertEquals(0, dataManager.getScreenById("notifications")!!.badgeCount)
        assertEquals(View.GONE, badge(tab(activity, 2)).visibility)
    }

    @Test
    fun searchIsStoredListedResubmittedAndCleared() {
        signIn(FOUR_SCREENS)
        // Clearing first makes the stored history hold only this test's query.
        dataManager.clearSearchHistory()
        val activity = open("browse")

        menu(activity).performIdentifierAction(R.id.search, 0)
        shadowOf(getMainLooper()).idle()
        var search = activity.supportFragmentManager.findFragmentByTag("Search") as SearchFragment
        // setQuery with submit true sends the query, whose space is encoded as %20 in the list
        // URL.
        search.requireView().findViewById<SearchView>(R.id.vSearchView).setQuery("safety first", true)
        shadowOf(getMainLooper()).idle()

        assertEquals("https://acme.lms.example/student/catalog/list?search=safety%20first", shadowOf(search.webView).lastLoadedUrl)
        assertEquals(listOf("safety first"), dataManager.getSearchHistory())

        // Exit removes the fragment tagged "Search".
        search.requireView().findViewById<View>(R.id.vExit).performClick()
        shadowOf(getMainLooper()).idle()
        assertNull(activity.supportFragmentManager.findFragmentByTag("Search"))

        // Reopening with the list's current URL shows the recent searches instead of results.
        activity.showSearchFragment(webView(activity).url)
        shadowOf(getMainLooper()).idle()
        search = activity.supportFragmentManager.findFragmentByTag("Search") as SearchFragment
        val recycler = search.requireView().findViewById<RecyclerView>(R.id.vRecentSearchesRecycler)
        // The RecyclerView creates rows only after measure and layout; 480 by 800 pixels leaves
        // room for the first row, without which getChildAt(0) would be null.
        recycler.measure(0, 0)
        recycler.layout(0, 0, 480, 800)
        val item = recycler.getChildAt(0)
        assertEquals("safety first", item.findViewById<TextView>(R.id.vSearchKeyword).text.toString())
        // The WebView is captured so the reload is checked on the same instance the tap drives.
        val webView: WebView = search.webView
        item.performClick()
        shadowOf(getMainLooper()).idle()
        assertEquals("https://acme.lms.example/student/catalog/list?search=safety%20first", shadowOf(webView).lastLoadedUrl)

        // Clearing asks first, so history stays intact until the positive button is pressed.
        search.requireView().findViewById<View>(R.id.vClearRecentSearches).performClick()
        assertEquals(listOf("safety first"), dataManager.getSearchHistory())
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(getMainLooper()).idle()
        assertEquals(emptyList<String>(), dataManager.getSearchHistory())
    }

    companion object {
        /**
         * Shared by both payloads: the notifications screen with a badge count of 2.
         */
        private const val NOTIFICATIONS =
            """{"id":"notifications","url":"student/user_mentor_cards","badge_count":2}"""

        /** Four tabs (labels shown), one with its own label and icon, a searchable one with context menu items. */
        const val FOUR_SCREENS = """{"features":["topics"],"screens":[
            {"id":"home","url":"student/home","icon":"home"},
            {"id":"browse","url":"student/catalog/browse","label":"Catalog","is_searchable":true,
             "context_menu":{"items":[{"label":"Mark all read","action":"javascript:markAll()"},
                                      {"label":"Archived","action":"student/catalog/archived"}]}},
            $NOTIFICATIONS,
            {"id":"profile","url":"student/profile"}],
            "more_tab_screens":[{"id":"history","url":"student/home/history","badge_count":1}]}"""

        /** A screen of each kind the tabs route. */
        const val ALL_KINDS = """{"screens":[
            {"id":"browse","url":"student/catalog/browse"},
            {"id":"path","url":"student/path/12"},
            {"id":"profile","url":"student/profile"},
            {"id":"link","url":"https://help.example.org/faq","label":"Help"},
            {"id":"offline","url":"student/offline"},
            $NOTIFICATIONS]}"""
    }

    @Test
    fun theFilterDialogOpensWithATypeWhenThereAreNoContentFilters() {
        // An empty content-filter list for the tenant host is the case under test.
        StubServer.contentFilters("acme.lms.example", "[]")
        signIn("""{"screens":[{"id":"home","url":"student/catalog","label":"Home"}]}""")
        val dialog = CatalogFilterDialogFragment().apply {
            // The initial values travel as a serializable HashMap mapping the content type key to
            // "video".
            arguments = Bundle().apply {
                putSerializable(CatalogFilterDialogFragment.EXTRA_KEY_INITIAL_VALUES, hashMapOf(CatalogFilterDialogFragment.CONTENT_TYPE_KEY to "video"))
            }
        }

        // The dialog needs a live fragment manager, taken from a freshly opened home screen.
        dialog.show(open("home").supportFragmentManager, CatalogFilterDialogFragment.TAG)
        shadowOf(getMainLooper()).idle()

        assertTrue(dialog.dialog!!.isShowing)
    }
}
