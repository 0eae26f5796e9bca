package com.teldelor.auth

import androidx.compose.runtime.MutableState

internal class ResetStateAction(
    private val eventState: MutableState<FlagState>
) : () -> Unit {
    override fun invoke() {
        // Resets eventState by assigning a new FlagState built with false.
        eventState.value = FlagState(
            false
        )
    }

}
