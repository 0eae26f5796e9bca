package com.teldelor.auth.refactor.ui.screens.launcher

import android.app.Activity
import android.content.Context
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import com.teldelor.auth.Screen
import com.teldelor.auth.refactor.common.ApplicationType
import com.teldelor.auth.refactor.common.getSecureSharedPreferences
import com.teldelor.auth.refactor.common.models.SessionItem
import com.teldelor.auth.refactor.services.json.GsonJsonConverter
import com.teldelor.auth.refactor.sources.DefaultAccountDataSource
import com.teldelor.auth.refactor.ui.AuthenticationActivity
import com.teldelor.components.navigation.addDestination
import com.teldelor.components.theme.TeldelorTheme
import com.teldelor.core.BaseTheme
import com.teldelor.core.HeaderTheme
import com.teldelor.core.Organization
import com.teldelor.core.Session
import com.teldelor.core.Theme
import com.teldelor.exceed.refactor.features.launcher.getAuthenticationUrl
import device.PackageSigning
import device.SoftwareKeyStoreProvider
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

@RunWith(RobolectricTestRunner::class)
class LauncherTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val sessions = mutableListOf<SessionItem?>()
    private lateinit var activity: ComponentActivity
    private lateinit var screen: Screen

    @Before
    fun setUp() {
        SoftwareKeyStoreProvider.install()
        PackageSigning.install(context)
    }

    /** Shows the launcher as LauncherActivity does, with a callback that records the session. */
    private fun start() {
        val launcher = Launcher(authenticationUrl = getAuthenticationUrl(), callback = { sessions += it })
        activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            TeldelorTheme {
                val navController = rememberNavController()
                NavHost(navController = navController, startDestination = launcher.route) {
                    addDestination(launcher, navController)
                }
            }
        }
        screen = Screen(activity)
        screen.settle()
    }

    @Test
    fun withNoSessionSignInOpensAndCancellingItClosesTheApp() {
        start()

        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(AuthenticationActivity::class.java.name, started.intent.component?.className)
        assertEquals("https://sampletenant.lms.example", started.intent.getStringExtra("KEY_AUTH_DOMAIN"))
        assertEquals(ApplicationType.EXCEED, started.intent.getParcelableExtra("KEY_APPLICATION", ApplicationType::class.java))
        assertTrue(sessions.isEmpty())

        assertFalse(activity.isFinishing)
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_CANCELED, null)
        screen.settle()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aSavedSessionGoesToTheCallback() {
        val organization = Organization(
            "acme.lms.example", "Acme", listOf("saml"),
            Theme(BaseTheme("#111111", "#222222", "#333333"), HeaderTheme("#444444", "#ffffff", "Acme"), "google")
        )
        DefaultAccountDataSource(context, GsonJsonConverter)
            .saveSession(Session("exceed", "acme.lms.example", "token-1", organization))
        start()

        assertEquals(listOf("acme.lms.example" to "token-1"), sessions.map { it!!.domain to it.token })
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun anUnreadableSessionShowsTheError() {
        context.getSecureSharedPreferences("ACCOUNTS").edit().putString("SESSION", "{").commit()
        start()

        // the core reports the data source's failure, and the snackbar shows it
        assertEquals(listOf("Unexpected error in a callback"), screen.texts())
        assertTrue(sessions.isEmpty())
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
