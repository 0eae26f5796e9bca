/*
 * Runs LauncherActivity under Robolectric with a session that is missing, saved or unreadable, and
 * checks what it opens next: AuthenticationActivity for the sign-in domain, LauncherActivityOld
 * with the saved domain and token, or nothing but an error text on screen. setUp installs the
 * keystore provider and package signing before each test. A test may then seed storage, and only
 * after that does start() build the activity, so the activity's first read of storage sees the
 * seeded data. tearDown takes the activity through pause, stop and destroy, then settles so work
 * queued by the teardown runs within the test.
 */
package com.teldelor.auth.refactor.ui.screens.launcher

import android.app.Activity
import android.content.Context
import com.teldelor.auth.Screen
import com.teldelor.auth.refactor.common.ApplicationType
import com.teldelor.auth.refactor.common.getSecureSharedPreferences
import com.teldelor.auth.refactor.services.json.GsonJsonConverter
import com.teldelor.auth.refactor.sources.DefaultAccountDataSource
import com.teldelor.auth.refactor.ui.AuthenticationActivity
import com.teldelor.core.LauncherViewModelTest
import com.teldelor.exceed.refactor.features.launcher.LauncherActivity
import com.teldelor.exceed.ui.main.launch.LauncherActivityOld
import device.PackageSigning
import device.SoftwareKeyStoreProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer

@RunWith(RobolectricTestRunner::class)
class LauncherTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private lateinit var controller: ActivityController<LauncherActivity>
    private lateinit var activity: LauncherActivity
    private lateinit var screen: Screen

    @Before
    fun setUp() {
        SoftwareKeyStoreProvider.install()
        PackageSigning.install(context)
    }

    @After
    fun tearDown() {
        controller.pause().stop().destroy()
        screen.settle()
    }

    /** Starts the app's LAUNCHER activity. */
    private fun start() {
        // frames only as the clock moves, as in AuthenticationRun
        ShadowChoreographer.setPaused(true)
        // setup() takes the activity through create, start and resume; the settle then runs about
        // a second of looper time and layout, so the activity has routed before the test looks.
        controller = Robolectric.buildActivity(LauncherActivity::class.java).setup()
        activity = controller.get()
        screen = Screen(activity)
        screen.settle()
    }

    @Test
    fun withNoSessionSignInOpensAndCancellingItClosesTheApp() {
        start()

        // Sign-in is started for a result, so its outcome comes back to the launcher through
        // receiveResult below.
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(AuthenticationActivity::class.java.name, started.intent.component?.className)
        assertEquals("https://sampletenant.lms.example", started.intent.getStringExtra("KEY_AUTH_DOMAIN"))
        assertEquals(ApplicationType.EXCEED, started.intent.getParcelableExtra("KEY_APPLICATION", ApplicationType::class.java))
        assertFalse(activity.isFinishing)
        // A cancelled sign-in is expected to finish the launcher; the settle lets the result's
        // handling run before isFinishing is read.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_CANCELED, null)
        screen.settle()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aSavedSessionOpensTheAppWithItsDomainAndToken() {
        // The session is saved before start(), so the launcher finds it on its first read.
        DefaultAccountDataSource(context, GsonJsonConverter).saveSession(LauncherViewModelTest.SESSION)
        start()

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(LauncherActivityOld::class.java.name, started.component?.className)
        assertEquals("acme.lms.example", started.getStringExtra("EXTRA_DOMAIN"))
        assertEquals("token-1", started.getStringExtra("EXTRA_TOKEN"))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun anUnreadableSessionShowsTheError() {
        // Stores a lone opening brace as the SESSION value in the ACCOUNTS preferences, text that
        // cannot be parsed as a complete JSON object.
        context.getSecureSharedPreferences("ACCOUNTS").edit().putString("SESSION", "{").commit()
        start()

        // the core reports the data source's failure, and the snackbar shows it
        assertEquals(listOf("Unexpected error in a callback"), screen.texts())
        // With the error shown, no activity is started.
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
