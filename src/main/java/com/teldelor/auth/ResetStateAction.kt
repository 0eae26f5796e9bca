package com.teldelor.auth

import androidx.compose.runtime.MutableState

internal class ResetStateAction(
    private val eventState: MutableState<OnSuccess2>
) : () -> Unit {
    override fun invoke() {
        // Resets eventState by assigning a new FlagState built with false.
        eventState.value = OnSuccess2(
            false
        )
    }

}
