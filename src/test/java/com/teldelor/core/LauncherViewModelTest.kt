/*
 * Tests getLauncherViewModel over a DefaultAccountDataSource. GetCurrentSession reports Loading
 * and then OnAuthenticationRequired while nothing is stored, and OnAuthenticated with the session
 * once one is saved. ParseUrl splits a URL into host and subdomain. An observer attached on
 * creation records the states. The companion's SESSION is the shared fixture that other tests
 * save, parcel and compare against.
 */
package com.teldelor.core

import android.content.Context
import com.teldelor.auth.refactor.services.json.GsonJsonConverter
import com.teldelor.auth.refactor.sources.DefaultAccountDataSource
import device.PackageSigning
import device.SoftwareKeyStoreProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LauncherViewModelTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val states = mutableListOf<LauncherState>()

    /**
     * Attaches the observer before returning the view model, so the Loading state of the first
     * call is recorded.
     */
    private fun launcher(accounts: AccountDataSource) = getLauncherViewModel(accounts).also {
        it.observe(object : LauncherViewObserver {
            override fun onStateChanged(state: LauncherState) {
                states += state
            }
        })
    }

    @Before
    fun setUp() {
        SoftwareKeyStoreProvider.install()
        PackageSigning.install(context)
    }

    @Test
    fun requiresAuthenticationUntilASessionIsSaved() {
        val accounts = DefaultAccountDataSource(context, GsonJsonConverter)
        val viewModel = launcher(accounts)

        viewModel.call(LauncherAction.GetCurrentSession)
        // The whole list is compared, so the first call must produce exactly these two states in
        // this order.
        assertEquals(
            listOf(LauncherState.Loading(LauncherAction.GetCurrentSession), LauncherState.OnAuthenticationRequired),
            states
        )

        accounts.saveSession(SESSION)
        viewModel.call(LauncherAction.GetCurrentSession)
        // Only the last state is checked, since the second call appends its own states after the
        // first two.
        assertEquals(LauncherState.OnAuthenticated(SESSION), states.last())
    }

    @Test
    fun parseUrlNamesTheTenantSubdomain() {
        val viewModel = launcher(DefaultAccountDataSource(context, GsonJsonConverter))

        viewModel.call(LauncherAction.ParseUrl("https://acme.lms.example"))
        val parts = (states.last() as LauncherState.OnParsedUrl).urlParts
        assertEquals("acme", parts["subdomain"])
        assertEquals("acme.lms.example", parts["host"])

        // A host with only two labels gives no subdomain entry: lms.example yields null, where
        // acme.lms.example yielded acme.
        viewModel.call(LauncherAction.ParseUrl("https://lms.example"))
        assertNull((states.last() as LauncherState.OnParsedUrl).urlParts["subdomain"])
    }

    companion object {
        /**
         * Its domain acme.lms.example and token token-1 are the values LauncherTest expects in the
         * started intent's extras.
         */
        val SESSION = Session(
            "exceed",
            "acme.lms.example",
            "token-1",
            Organization(
                "acme.lms.example",
                "Acme",
                listOf("saml"),
                Theme(BaseTheme("#111111", "#222222", "#333333"), HeaderTheme("#444444", "#ffffff", "Acme"), "google")
            )
        )
    }
}
