/*
 * Converts launcher view states into MainState actions for the callback; only Loading, OnParsedUrl
 * and OnError produce an action, and every other state is ignored.
 */
package com.teldelor.auth

import com.teldelor.core.LauncherState
import com.teldelor.core.LauncherViewObserver

class MainStateObserver(
    private val callback: (MainState) -> Unit,
) : LauncherViewObserver {

    override fun onStateChanged(state: LauncherState) {
        val action = when (state) {
            is LauncherState.Loading -> LauncherLoadingAction
            is LauncherState.OnParsedUrl -> UrlPartsAction(parts = state.urlParts)
            is LauncherState.OnError -> ErrorEvent(message = state.message)
            else -> null
        }

        if (action != null) {
            callback(action)
        }
    }
}
