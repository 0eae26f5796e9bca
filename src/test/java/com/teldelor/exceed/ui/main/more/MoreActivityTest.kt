/*
 * Robolectric tests of MoreActivity against StubServer and the app's shared DataManager. setUp
 * signs in a tenant and gives a whoami document listing three more-tab screens (History with a
 * badge, Switch, Log out). Each test builds the activity, finds a row by its label through
 * menuRow, and checks what clicking it leaves behind: the started intent, the session,
 * Config.DOMAIN, the stored token and theme, or a toast. The switch tests rely on background
 * loading, so they poll with waitFor rather than idling the main looper once.
 */
package com.teldelor.exceed.ui.main.more

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper.getMainLooper
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.teldelor.auth.refactor.services.json.GsonJsonConverter
import com.teldelor.auth.refactor.sources.DefaultAccountDataSource
import com.teldelor.core.LauncherViewModelTest
import com.teldelor.exceed.Config
import com.teldelor.exceed.ExceedApp
import com.teldelor.exceed.R
import com.teldelor.exceed.data.DataManager
import com.teldelor.exceed.refactor.features.launcher.LauncherActivity
import com.teldelor.exceed.tenant
import com.teldelor.exceed.waitFor
import com.teldelor.exceed.ui.main.catalog.CatalogActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import stub.StubServer

@RunWith(RobolectricTestRunner::class)
class MoreActivityTest {
    /**
     * Both fields point at the application's singletons, so values set here are the ones the
     * activity reads, and state changed by one test stays unless setUp overwrites it.
     */
    private val app = ExceedApp.get()
    private val dataManager: DataManager = app.component.dataManager()

    @Before
    fun setUp() {
        // The refused-switch test expects Config.DOMAIN to still be the domain made of these two
        // parts, so this call decides the starting organisation.
        val token = tenant("acme", "lms.example", mapOf("header_color" to "#111111"))
        // The order and labels here are what menuRow looks up ("History", "Switch", "Log out"),
        // and badge_count 2 is the "2" asserted on the History row.
        val whoAmI = """{"screens":[{"id":"home"}],"more_tab_screens":[{"id":"history","label":"History","badge_count":2},
            {"id":"switchable_organizations","label":"Switch"},{"id":"logout","label":"Log out"}]}"""
        // The same document is served for ann and also saved locally.
        StubServer.whoAmI("ann", whoAmI)
        // This exact cookie string is what the switch tests compare against after a switch.
        dataManager.authToken = "_base_session=$token"
        dataManager.saveWhoAmI(whoAmI)
    }

    /**
     * Walks only the direct children of vMenuList and returns the first whose vMoreMenuItemButton
     * text equals label. Rows without that view are skipped through the safe call, and first
     * throws if no row matches.
     */
    private fun menuRow(activity: MoreActivity, label: String) =
        activity.findViewById<LinearLayout>(R.id.vMenuList).let { list ->
            (0 until list.childCount).map { list.getChildAt(it) }
                .first { it.findViewById<TextView>(R.id.vMoreMenuItemButton)?.text == label }
        }

    @Test
    fun listsTheMoreScreensWithBadgesAndVersionAndOpensOne() {
        val activity = Robolectric.buildActivity(MoreActivity::class.java).setup().get()
        // Runs the tasks posted to the main looper during setup, which the menu rows and badge
        // depend on.
        shadowOf(getMainLooper()).idle()

        val history = menuRow(activity, "History")
        assertEquals("2", history.findViewById<TextView>(R.id.vMoreMenuItemBadge).text.toString())
        // startsWith, so any text after the version and build is allowed.
        assertTrue(activity.findViewById<TextView>(R.id.vVersion).text.startsWith("1.13.2(137)"))

        history.performClick()
        // nextStartedActivity takes the newest started intent off the shadow application's queue.
        val started = shadowOf(app).nextStartedActivity
        assertEquals(CatalogActivity::class.java.name, started.component!!.className)
        assertEquals("history", started.getStringExtra(CatalogActivity.SCREEN_ID))
    }

    @Test
    fun confirmedLogoutClearsTheSessionAndEndsOnSignIn() {
        val accounts = DefaultAccountDataSource(app, GsonJsonConverter)
        // A stored session is needed so that logout has one to remove; the failure of getSession
        // below is how its absence is checked.
        accounts.saveSession(LauncherViewModelTest.SESSION)
        val activity = Robolectric.buildActivity(MoreActivity::class.java).setup().get()
        shadowOf(getMainLooper()).idle()

        menuRow(activity, "Log out").performClick()
        // The cast means the confirmation must be a platform AlertDialog; a dialog of another
        // class would fail here.
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertEquals(app.getString(R.string.logout_confirmation), shadowOf(dialog).message.toString())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Lets the work that the positive button posts to the main looper finish before the
        // asserts.
        shadowOf(getMainLooper()).idle()

        assertFalse(dataManager.isLoggedIn)
        assertTrue(runCatching { accounts.getSession() }.isFailure)
        assertEquals(LauncherActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun switcherListsTheOrganisationsAndRestartsOnThePickedOne() {
        // The header colour given here is the one later expected in the saved theme.
        StubServer.org("beta.lms.example", "Beta", mapOf("header_color" to "#00aa00"))
        StubServer.user("beta.lms.example", "ann", "pw")
        // Makes the organisation above a switch target for ann; ann also has a user with a
        // password there.
        StubServer.switchable("ann", "beta.lms.example")
        val oldToken = dataManager.authToken
        // The extra opens the activity directly on the organisation switcher instead of the menu.
        val intent = Intent(app, MoreActivity::class.java).putExtra("EXTRA_SWITCHER", true)
        val activity = Robolectric.buildActivity(MoreActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.vOrgSwitcher)
        waitFor { list.childCount > 0 }
        val row = list.getChildAt(0)
        assertEquals("Beta", row.findViewById<TextView>(R.id.vOrgTitle).text.toString())

        row.performClick()
        // The switch finishes the activity only after its network calls, so the test waits for
        // that rather than asserting at once.
        waitFor { activity.isFinishing }

        assertEquals(LauncherActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        // Config.DOMAIN is global and is left on the new organisation after this test.
        assertEquals("beta.lms.example", Config.DOMAIN)
        assertTrue(dataManager.authToken != oldToken)
        // the new organisation's session cookie, though its landing page sets another cookie after it
        assertTrue(dataManager.authToken, dataManager.authToken.startsWith("_base_session="))
        assertTrue(dataManager.isLoggedIn)
        // The empty default makes a missing theme fail the contains check instead of throwing on
        // null.
        assertTrue(app.getSharedPreferences("teldelor_tribe_prefs", 0).getString(DataManager.KEY_THEME, "")!!.contains("#00aa00"))
    }

    @Test
    fun aRefusedLaunchUrlLeavesTheUserWhereTheyWereWithAMessage() {
        // Unlike the previous test, no user ann is created on this organisation, and the test
        // expects the switch to end in an error toast.
        StubServer.org("gamma.lms.example", "Gamma", mapOf())
        StubServer.switchable("ann", "gamma.lms.example")
        val oldToken = dataManager.authToken
        // The controller is kept so the switcher's intent can be delivered with newIntent.
        val controller = Robolectric.buildActivity(MoreActivity::class.java).setup()
        val activity = controller.get()
        menuRow(activity, "Switch").performClick()
        // singleTop: the switcher's intent reaches this activity, whose fragment commit runs on the main looper.
        controller.newIntent(shadowOf(app).nextStartedActivity)
        shadowOf(getMainLooper()).idle()
        val list = activity.findViewById<RecyclerView>(R.id.vOrgSwitcher)
        waitFor { list.childCount > 0 }

        list.getChildAt(0).performClick()
        // The toast appears only after the background launch request is answered, so the test
        // polls for it.
        waitFor { ShadowToast.getTextOfLatestToast() != null }

        assertEquals(app.getString(R.string.error_unknown), ShadowToast.getTextOfLatestToast())
        // Every asserted value is unchanged from before the click: no finish, no started activity,
        // the same domain and the same token.
        assertFalse(activity.isFinishing)
        assertNull(shadowOf(app).nextStartedActivity)
        assertEquals("acme.lms.example", Config.DOMAIN)
        assertEquals(oldToken, dataManager.authToken)
    }
}
