/*
 * Reads the callback URL from a Compose state when invoked and asks the login view model for
 * credentials from it; the state must hold a String.
 */
package com.teldelor.auth

import androidx.compose.runtime.MutableState
import com.teldelor.core.LoginAction
import com.teldelor.core.LoginViewModel

class CallbackUrlLoginAction(
    private val viewModel: LoginViewModel?,
    private val callbackUrlState: MutableState<*>
) : () -> Unit {

    override fun invoke() {
        viewModel?.call(LoginAction.GetCredentialsFromCallbackUrl(callbackUrlState.value as String))
    }
}
