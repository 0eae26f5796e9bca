/*
 * Reads eventState's LauncherState anew on each call, rather than capturing it once.
 */
package com.teldelor.auth

import androidx.compose.runtime.MutableState

internal class GetStateAction(
    val eventState: MutableState<LauncherState>
) : () -> LauncherState {
    override fun invoke(): LauncherState {
        return eventState.value
    }
}
