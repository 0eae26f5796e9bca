package com.teldelor.auth

import androidx.compose.runtime.MutableState

internal class ItemSelectHandler(
    private val state: MutableState<LandingState>
) : (LandingState) -> Unit {
    override fun invoke(event: LandingState) {
        // Replaces the current node with the one passed in; none is kept.
        state.value = event
    }
}
