package com.teldelor.auth

import androidx.compose.runtime.MutableState

/**
 * A named Function1 so it can be passed wherever an (AuthEvent2) -> Unit is expected.
 */
class StateSetterLambda(
    private val state: MutableState<AuthEvent2>
) : Function1<AuthEvent2, Unit> {

    override fun invoke(it: AuthEvent2) { state.value = it }
}
