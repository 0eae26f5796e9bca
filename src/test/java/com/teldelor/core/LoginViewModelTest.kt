/*
 * Checks that the login view model turns a callback URL into Credentials, then saves a session
 * that DefaultAccountDataSource reads back equal.
 */
package com.teldelor.core

import android.content.Context
import com.teldelor.auth.SecureLocalStorage
import com.teldelor.auth.refactor.services.json.GsonJsonConverter
import com.teldelor.auth.refactor.sources.DefaultAccountDataSource
import device.PackageSigning
import device.SoftwareKeyStoreProvider
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LoginViewModelTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        SoftwareKeyStoreProvider.install()
        PackageSigning.install(context)
    }

    @Test
    fun turnsTheCallbackUrlIntoCredentialsAndSavesTheSession() {
        val accounts = DefaultAccountDataSource(context, GsonJsonConverter)
        val states = mutableListOf<LoginState>()
        val viewModel = getLoginViewModel(SecureLocalStorage(context), accounts)
        viewModel.observe(object : LoginViewObserver {
            override fun onStateChanged(state: LoginState) {
                states += state
            }
        })

        viewModel.call(LoginAction.GetCredentialsFromCallbackUrl("exceed://authentication/success/token-1?user_id=42"))
        assertEquals(LoginState.OnCredentialsLoaded(Credentials("42", "token-1")), states.last())

        val session = LauncherViewModelTest.SESSION
        viewModel.call(LoginAction.SaveSession(session, session.organization))
        assertEquals(LoginState.Success, states.last())
        // Reading through the same accounts instance shows that the save reached storage, not only
        // that a Success state was reported.
        assertEquals(session, accounts.getSession())
    }
}
