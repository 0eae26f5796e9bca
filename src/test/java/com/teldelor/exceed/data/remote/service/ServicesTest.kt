/*
 * Starts AuthService, DomainInfoService and StartupDataService as the system would, and checks
 * both the event each posts on the app's event bus and what each leaves in dataManager. setUp
 * gives StubServer an Acme organisation and the user ann, points Config at it, and registers a
 * listener whose subscribers queue AuthEvent, DomainInfoReadyEvent and StartupDataReadyEvent.
 * tearDown unregisters the listener so it is not left on the bus after the test. run blocks for up
 * to 20 seconds for the first queued event, so a service that posts nothing fails the test at the
 * !!.
 */
package com.teldelor.exceed.data.remote.service

import android.app.Service
import android.content.Intent
import com.squareup.otto.Subscribe
import com.teldelor.exceed.Config
import com.teldelor.exceed.ExceedApp
import com.teldelor.exceed.event.AuthEvent
import com.teldelor.exceed.event.DomainInfoReadyEvent
import com.teldelor.exceed.event.StartupDataReadyEvent
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stub.StubServer

/**
 * J9: the services, started by intent, talk to the stub server and post their events on the bus.
 */
@RunWith(RobolectricTestRunner::class)
class ServicesTest {
    private val app = RuntimeEnvironment.getApplication()
    private val dataManager = ExceedApp.get().component.dataManager()
    /**
     * A blocking queue, so run can wait with poll for an event posted from any thread.
     */
    private val events = LinkedBlockingQueue<Any>()
    private val listener = object {
        @Subscribe fun onAuth(event: AuthEvent) { events.add(event) }
        @Subscribe fun onDomainInfo(event: DomainInfoReadyEvent) { events.add(event) }
        @Subscribe fun onStartupData(event: StartupDataReadyEvent) { events.add(event) }
    }

    @Before
    fun setUp() {
        StubServer.start()
        StubServer.reset()
        StubServer.org("acme.lms.example", "Acme", mapOf("header_color" to "#123456"), "password")
        StubServer.user("acme.lms.example", "ann", "secret")
        Config.init("acme", "lms.example")
        ExceedApp.get().component.eventBus().register(listener)
    }

    @After
    fun tearDown() {
        ExceedApp.get().component.eventBus().unregister(listener)
    }

    /** Starts the service as the system would for the intent the app sent, and waits for its event. */
    private fun <T : Service> run(service: Class<T>, intent: Intent): Any {
        // Under Robolectric, startService only records the intent; the service is then built and
        // started by hand from that recorded intent.
        app.startService(intent)
        val started = shadowOf(app).nextStartedService
        assertEquals(service.name, started.component!!.className)
        // resolveService returns null when no manifest entry matches, so this checks the
        // declaration, which a hand-built service would not need.
        assertNotNull("declared in the manifest", app.packageManager.resolveService(started, 0))
        // Runs create, then onStartCommand with flags 0 and start id 1, the single start of this
        // service.
        Robolectric.buildService(service, started).create().startCommand(0, 1)
        // Takes the first event from any of the three subscribers; each caller casts it to the
        // type it expects.
        return events.poll(20, TimeUnit.SECONDS)!!
    }

    private fun logIn(password: String) = run(AuthService::class.java, Intent(app, AuthService::class.java)
        .putExtra(AuthService.EXTRA_KEY_USERNAME, "ann")
        .putExtra(AuthService.EXTRA_KEY_PASSWORD, password)) as AuthEvent

    @Test
    fun logsInWithTheRightPasswordAndKeepsTheSession() {
        val event = logIn("secret")

        assertTrue(event.isSuccess)
        assertNull(event.errorMessage)
        // the session cookie alone, though the landing page sets another cookie after it
        assertTrue(dataManager.authToken, dataManager.authToken.matches(Regex("_base_session=\\w+")))
        assertEquals("https://acme.lms.example/student/catalog", dataManager.getPostAuthUrl())
    }

    @Test
    fun aWrongPasswordPostsAFailedLogin() {
        val event = logIn("wrong")

        assertFalse(event.isSuccess)
        assertEquals("Unable to login. Please try again.", event.errorMessage)
        assertEquals("", dataManager.authToken)
    }

    @Test
    fun storesTheOrganisationInfo() {
        val event = run(DomainInfoService::class.java, Intent(app, DomainInfoService::class.java)) as DomainInfoReadyEvent

        assertNull(event.errorMessage)
        // The organisation's name is expected as accountName, and its header_color theme entry as
        // theme.headerColor.
        assertEquals("Acme", dataManager.getOrganization()!!.accountName)
        assertEquals("#123456", dataManager.getOrganization()!!.theme.headerColor)
    }

    @Test
    fun anUnknownOrganisationIsReportedAndNothingStored() {
        // a host the stub server answers for, with no organisation there
        Config.init("googleretailtraining", "exceedlms.com")

        val event = run(DomainInfoService::class.java, Intent(app, DomainInfoService::class.java)) as DomainInfoReadyEvent

        assertEquals("Unknown account. Please check the spelling and try again.", event.errorMessage)
        assertNull(dataManager.getOrganization())
    }

    @Test
    fun loadsTheStartupDataOfTheSession() {
        // ann's whoAmI lists home and my_list, the latter with badge_count 2, plus a more-tab
        // notifications screen. post_login_location /student/home matches my_list's url, and
        // my_list is expected as the default screen.
        StubServer.whoAmI("ann", """{"post_login_location": "/student/home",
            "screens": [{"id": "home", "url": "/student/catalog", "label": "Home"}, {"id": "my_list", "url": "/student/home", "badge_count": 2}],
            "more_tab_screens": [{"id": "notifications", "url": "/student/notifications"}]}""")
        dataManager.authToken = "_base_session=" + StubServer.session("acme.lms.example", "ann")
        // Filters saved and read back as old before the run, so reading video afterwards shows the
        // service replaced them.
        dataManager.saveContentFilters("""[[{"value":"old","label":"Old"}],[]]""")
        assertEquals("old", dataManager.getContentFilters()!!.getJSONObject(0).getString("value"))
        StubServer.contentFilters("acme.lms.example", """[[{"value":"video","label":"Video"}],[]]""")

        val event = run(StartupDataService::class.java, Intent(app, StartupDataService::class.java)) as StartupDataReadyEvent

        assertNull(event.errorMessage)
        val user = dataManager.loggedInUser!!
        assertEquals(listOf("home", "my_list"), user.screens.map { it.id })
        assertEquals(2, user.screens[1].badgeCount)
        assertEquals("my_list", dataManager.getDefaultScreenId())
        assertEquals(listOf("notifications"), user.moreTabScreens.map { it.id })
        // The header colour #123456 comes from the organisation set up in setUp.
        assertEquals("#123456", dataManager.getTheme()!!.headerColor)
        assertTrue(dataManager.isLoggedIn)
        assertEquals("video", dataManager.getContentFilters()!!.getJSONObject(0).getString("value"))
    }
}
