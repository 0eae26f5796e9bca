package com.teldelor.auth

import androidx.compose.runtime.MutableState

/** Sets [eventState] to [ScreenState], whatever state is passed in. */
internal class SetScreenStateAction(
    private val eventState: MutableState<in ScreenState>
) : (LauncherStartState) -> Unit {
    override fun invoke(startState: LauncherStartState) {
        // The in projection accepts any state holder whose type admits ScreenState.
        eventState.value = ScreenState
    }
}
