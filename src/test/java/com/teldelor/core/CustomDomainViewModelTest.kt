/*
 * Drives CustomDomainViewModel through its actions against StubServer and SecureLocalStorage, and
 * reads each answer as the last state its observer has received. The helper call relies on the
 * view model delivering its state to the observer before call returns; a state that arrived later
 * would leave states.last() stale, or throw on an empty list. The tests cover validating and
 * creating a domain, loading an organisation's name, sign-in methods and theme, and saving,
 * listing and removing previous domains.
 */
package com.teldelor.core

import android.content.Context
import com.teldelor.auth.SecureLocalStorage
import com.teldelor.auth.refactor.services.json.GsonJsonConverter
import com.teldelor.auth.refactor.sources.DefaultAccountDataSource
import device.SoftwareKeyStoreProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stub.StubServer

@RunWith(RobolectricTestRunner::class)
class CustomDomainViewModelTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val states = mutableListOf<CustomDomainState>()
    private lateinit var viewModel: CustomDomainViewModel

    private fun call(action: CustomDomainAction): CustomDomainState {
        viewModel.call(action)
        return states.last()
    }

    @Before
    fun setUp() {
        SoftwareKeyStoreProvider.install()
        StubServer.start()
        StubServer.reset()
        // The observer is attached right after the view model is built and before any action, so
        // no state is missed.
        viewModel = getCustomDomainViewModel(SecureLocalStorage(context))
        viewModel.observe(object : CustomDomainViewObserver {
            override fun onStateChanged(state: CustomDomainState) {
                states += state
            }
        })
    }

    @Test
    fun validatesAndCreatesADomain() {
        // the app's main route parses the sign-in URL first, which gives the base domain
        getLauncherViewModel(DefaultAccountDataSource(context, GsonJsonConverter))
            .call(LauncherAction.ParseUrl("https://sampletenant.lms.example"))

        // A bare subdomain fails validation, but Create appends the base domain parsed above,
        // turning acme into acme.lms.example, which then validates.
        assertEquals(CustomDomainState.IsInvalid("acme"), call(CustomDomainAction.Validate("acme")))
        assertEquals(CustomDomainState.Created("acme.lms.example"), call(CustomDomainAction.Create("acme")))
        assertEquals(CustomDomainState.IsValid("acme.lms.example"), call(CustomDomainAction.Validate("acme.lms.example")))
    }

    @Test
    fun loadsSavesListsAndRemovesAnOrganisation() {
        // The organisation gets a header colour, an icon set and the saml sign-in method, which
        // the loaded Organization is checked for below.
        StubServer.org("acme.lms.example", "Acme", mapOf("header_color" to "#123456", "custom_icon_set" to "google"), "saml")
        // The list of previous domains starts empty, so the single entry seen after Save can only
        // come from that save.
        assertEquals(CustomDomainState.OnPreviousDomainsLoaded(emptyList()), call(CustomDomainAction.GetPreviousDomains))

        val organization = (call(CustomDomainAction.Load("acme.lms.example")) as CustomDomainState.Loaded).organization
        assertEquals("Acme", organization.name)
        assertEquals(listOf("saml"), organization.authentication)
        assertEquals("#123456", organization.theme.header.color)
        assertEquals("google", organization.theme.customIconSet)

        assertEquals(CustomDomainState.Success("acme.lms.example"), call(CustomDomainAction.Save(organization)))
        assertEquals(
            CustomDomainState.OnPreviousDomainsLoaded(listOf("acme.lms.example")),
            call(CustomDomainAction.GetPreviousDomains)
        )
        // Removing the saved domain is expected to leave the list empty again, as the next call
        // checks.
        assertEquals(
            CustomDomainState.OnPreviousDomainRemoved("acme.lms.example"),
            call(CustomDomainAction.RemovePreviousDomain("acme.lms.example"))
        )
        assertEquals(CustomDomainState.OnPreviousDomainsLoaded(emptyList()), call(CustomDomainAction.GetPreviousDomains))
    }

    @Test
    fun anUnknownDomainFails() {
        // Only the type of the state is checked, not its message.
        assertTrue(call(CustomDomainAction.Load("nowhere.lms.example")) is CustomDomainState.Failure)
    }
}
