/*
 * Returns the holder's current LoginState at each call, not a value taken at construction.
 */
package com.teldelor.auth

import androidx.compose.runtime.MutableState

class SessionEventProvider(
    private val stateHolder: MutableState<LoginState>
) : () -> LoginState {

    override fun invoke() = stateHolder.value
}
