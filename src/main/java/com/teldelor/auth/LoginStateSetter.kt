/*
 * Callback that stores each LoginState it receives in a Compose MutableState so its readers
 * recompose.
 */
package com.teldelor.auth

import androidx.compose.runtime.MutableState

class LoginStateSetter(private val state: MutableState<LoginState>) :
    Function1<LoginState, Unit> {
    override fun invoke(newState: LoginState) {
        state.value = newState
    }
}
