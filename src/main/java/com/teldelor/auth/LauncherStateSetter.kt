package com.teldelor.auth

import androidx.compose.runtime.MutableState

/**
 * A named Function1 so it can be passed wherever an (LauncherState) -> Unit is expected.
 */
class LauncherStateSetter(
    private val state: MutableState<LauncherState>
) : Function1<LauncherState, Unit> {

    override fun invoke(newState: LauncherState) { state.value = newState }
}
