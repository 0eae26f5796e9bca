/*
 * Serves as a (Boolean) -> Unit callback that stores the Boolean in flagState and then moves
 * phaseState to ClearedState.
 */
package com.teldelor.auth

import androidx.compose.runtime.MutableState

class BooleanStateLambda(
    private val flagState: MutableState<Boolean>,
    private val phaseState: MutableState<in ClearedState>
) : Function1<Boolean, Unit> {

    override fun invoke(flag: Boolean) {
        flagState.value = flag
        phaseState.value = ClearedState
    }
}
