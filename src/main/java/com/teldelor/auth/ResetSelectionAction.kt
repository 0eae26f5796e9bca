package com.teldelor.auth

import androidx.compose.runtime.MutableState

/** Sets [eventState] to [NoSelection], whatever state is passed in. */
internal class ResetSelectionAction(
    private val eventState: MutableState<in NoSelection>
) : (LauncherStartState) -> Unit {
    override fun invoke(startState: LauncherStartState) {
        // The in projection accepts any state holder whose type admits NoSelection.
        eventState.value = NoSelection
    }
}
