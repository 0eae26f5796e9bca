package com.teldelor.auth

import androidx.compose.runtime.MutableState

internal class LandingStateSetter(
    private val state: MutableState<LandingState>
) : (LandingState) -> Unit {
    override fun invoke(event: LandingState) {
        // Replaces the current state with the one passed in; none is kept.
        state.value = event
    }
}
