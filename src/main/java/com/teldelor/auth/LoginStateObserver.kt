/*
 * Converts each core LoginState into the matching event of this package's LoginState and hands it
 * to onEvent; the when covers every state, so onEvent runs on each call.
 */
package com.teldelor.auth

import com.teldelor.auth.refactor.common.mappers.toOrganizationItem
import com.teldelor.core.LoginState
import com.teldelor.core.LoginViewObserver

class LoginStateObserver(
    private val onEvent: (com.teldelor.auth.LoginState) -> Unit
) : LoginViewObserver {
    override fun onStateChanged(state: LoginState) {
        // Payloads are unpacked here: the organization is converted with toOrganizationItem,
        // credentials are split into userId and token, and the application into domain and token.
        val event = when (state) {
            is LoginState.Loading -> NoneState
            is LoginState.OnOrganizationLoaded -> ValidateSessionEvent(
                toOrganizationItem(state.organization)
            )

            is LoginState.OnCredentialsLoaded -> OnAuthenticate(
                userId = state.credentials.id,
                token = state.credentials.token
            )

            is LoginState.OnAuthenticate -> OnLoadApplication(state.exceedToken)

            is LoginState.OnApplicationLoaded -> OnLoginEvent(
                domain = state.application.domain,
                token = state.application.token
            )

            is LoginState.OnLoggedIn -> OnSaveSessionEvent(state.domain, state.token)

            is LoginState.Success -> OnBack
            is LoginState.Failure -> LoginOnError(state.message)
        }
        onEvent(event)
    }
}
