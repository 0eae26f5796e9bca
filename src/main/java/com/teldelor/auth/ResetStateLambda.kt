package com.teldelor.auth

import androidx.compose.runtime.MutableState

/**
 * The in projection accepts a state whose type is any supertype of ResetPhase.
 */
class ResetStateLambda(
    private val state: MutableState<in ResetPhase>
) : Function0<Unit> {

    override fun invoke() { state.value = ResetPhase }
}
