package com.teldelor.auth

import androidx.compose.runtime.MutableState

/**
 * The in projection accepts a state whose type is any supertype of ResetState.
 */
class ResetStateLambda(
    private val state: MutableState<in ResetState>
) : Function0<Unit> {

    override fun invoke() { state.value = ResetState }
}
