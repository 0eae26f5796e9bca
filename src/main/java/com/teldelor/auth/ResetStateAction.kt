package com.teldelor.auth

import androidx.compose.runtime.MutableState

internal class ResetStateAction(
    private val eventState: MutableState<LandingOnSuccess>
) : () -> Unit {
    override fun invoke() {
        // Resets eventState by assigning a new LandingOnSuccess built with false.
        eventState.value = LandingOnSuccess(
            false
        )
    }

}
