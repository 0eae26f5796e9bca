/*
 * Tests FcmService and FcmTokenSenderService with tenant's acme.lms.example and ann's session.
 * FcmService hands a new token to the sender service through a started intent, which the test
 * replays by hand, and StubServer's registrations show that the token is sent once, and only while
 * a session cookie is set. A push that carries a notification is expected to show the
 * Notifications tab's badge on a running CatalogActivity, send a broadcast limited to the app's
 * package, and post a notification that opens the notifications screen. A data-only push is
 * expected to do none of these.
 */
package com.teldelor.exceed.fcm

import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import android.os.Looper.getMainLooper
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.gms.iid.InstanceID
import com.google.firebase.messaging.RemoteMessage
import com.teldelor.exceed.ExceedApp
import com.teldelor.exceed.R
import com.teldelor.exceed.data.DataManager
import com.teldelor.exceed.tenant
import com.teldelor.exceed.ui.main.catalog.CatalogActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stub.StubServer

@RunWith(RobolectricTestRunner::class)
class FcmServiceTest {
    private val app = ExceedApp.get()
    private val dataManager: DataManager = app.component.dataManager()
    private lateinit var sessionToken: String

    @Before
    fun setUp() {
        // tenant returns ann's session token; dataManager.authToken is set from it only in the
        // tests that need a logged-in user.
        sessionToken = tenant("acme", "lms.example")
        val whoAmI = """{"screens":[{"id":"home","url":"student/home"},
            {"id":"notifications","url":"student/user_mentor_cards","label":"Notifications"}]}"""
        StubServer.whoAmI("ann", whoAmI)
        // The same whoAmI goes to StubServer and into local storage, so the stored user already
        // has a notifications screen whose badge count the push is expected to set.
        dataManager.saveWhoAmI(whoAmI)
    }

    /** What the platform does with a new token: FcmService hands it on, and the sender service handles the started intent. */
    private fun newToken(token: String) {
        Robolectric.buildService(FcmService::class.java).create().get().onNewToken(token)
        // The intent FcmService started is taken from the application's record and handed to a
        // sender service built for it, and onHandleIntent is called on it directly.
        val intent = shadowOf(app).nextStartedService
        Robolectric.buildService(FcmTokenSenderService::class.java, intent).create().get().onHandleIntent(intent)
    }

    @Test
    fun aNewTokenIsRegisteredOnceWithTheDeviceIdAndOnlyWhenLoggedIn() {
        newToken("token-a")
        // With no auth token set, no registration reaches StubServer.
        assertEquals(0, StubServer.registrations().size)

        dataManager.authToken = "_base_session=$sessionToken"
        newToken("token-a")
        // The same token twice with a session set yields one registration, so a token already sent
        // is not sent again.
        newToken("token-a")
        val registrations = StubServer.registrations()
        assertEquals(1, registrations.size)
        assertEquals(InstanceID.getInstance(app).getId(), registrations[0]["device_id"])
        assertEquals("token-a", registrations[0]["registration_token"])
        // The session field holds the bare token, without the _base_session= prefix that authToken
        // carries.
        assertEquals(sessionToken, registrations[0]["session"])
    }

    private fun push(bundle: Bundle) {
        Robolectric.buildService(FcmService::class.java).create().get().onMessageReceived(RemoteMessage(bundle))
        // Idling the main looper runs any work the message queued there before the checks.
        shadowOf(getMainLooper()).idle()
    }

    /**
     * Returns the badge view of the tab-bar child labelled Notifications; first throws if no tab
     * has that label.
     */
    private fun notificationsBadge(activity: CatalogActivity): TextView {
        val tabs = activity.findViewById<LinearLayout>(R.id.tab_bar)
        return (0 until tabs.childCount).map { tabs.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.vNavItemLabel).text == "Notifications" }
            .findViewById(R.id.vNavItemBadge)
    }

    @Test
    fun aPushWithANotificationSetsTheBadgeAndPostsANotificationThatOpensNotifications() {
        dataManager.authToken = "_base_session=$sessionToken"
        val activity = Robolectric.buildActivity(CatalogActivity::class.java,
            CatalogActivity.newIntent(Robolectric.buildActivity(android.app.Activity::class.java).get(), "home")).setup().get()
        shadowOf(getMainLooper()).idle()
        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

        // A push with only data keys and none of the gcm.n. keys is expected to post no
        // notification and leave the badge hidden.
        push(Bundle().apply { putString("from", "sender") ; putString("key", "value") })
        assertEquals(0, notifications.allNotifications.size)
        assertEquals(View.GONE, notificationsBadge(activity).visibility)

        push(Bundle().apply {
            // The gcm.n. keys are the ones RemoteMessage reads for its notification part, so this
            // push carries a title and a body.
            putString("gcm.n.e", "1")
            putString("gcm.n.title", "New comment")
            putString("gcm.n.body", "Someone answered you")
        })

        assertEquals(View.VISIBLE, notificationsBadge(activity).visibility)
        // single requires exactly one broadcast with the FCM action, and that broadcast is limited
        // to this app's package.
        assertEquals(app.packageName, shadowOf(app).broadcastIntents.single { it.action == FcmService.FCM_BROADCAST_ACTION }.`package`)
        val notification = notifications.allNotifications.single()
        assertEquals("mentor", notification.channelId)
        // The saved Intent inside the content intent is what a tap would start: CatalogActivity on
        // NOTIFICATIONS_SCREEN_ID.
        val tap = shadowOf(notification.contentIntent).savedIntent
        assertEquals(CatalogActivity::class.java.name, tap.component!!.className)
        assertEquals(CatalogActivity.NOTIFICATIONS_SCREEN_ID, tap.getStringExtra(CatalogActivity.SCREEN_ID))
        // The saved whoAmI gave the notifications screen no badge_count, so a count of one comes
        // from this push.
        assertTrue(dataManager.loggedInUser!!.screens.first { it.id == "notifications" }.badgeCount == 1)
    }
}
