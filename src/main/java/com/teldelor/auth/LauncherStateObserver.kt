/*
 * Translates core-layer launcher states into this package's LauncherState events for onEvent.
 */
package com.teldelor.auth

import com.teldelor.auth.refactor.common.mappers.toSessionItem
import com.teldelor.core.LauncherState
import com.teldelor.core.LauncherViewObserver

/**
 * The full name is needed because the imported core LauncherState shadows this package's type.
 */
class LauncherStateObserver(
    private val onEvent: (com.teldelor.auth.LauncherState) -> Unit
) : LauncherViewObserver {
    override fun onStateChanged(state: LauncherState) {
        // Unlisted states map to null and are dropped.
        val event = when (state) {
            is LauncherState.OnAuthenticated -> OnSuccess(toSessionItem(state.session))
            is LauncherState.OnError -> LauncherOnError(state.message)
            is LauncherState.OnAuthenticationRequired -> OnRequireAuthentication.INSTANCE
            is LauncherState.Loading -> OnLoading.INSTANCE
            else -> null
        }
        if (event != null) {
            onEvent(event)
        }
    }
}
