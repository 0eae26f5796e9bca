/*
 * Registers a MainStateObserver on the model if one is present, then passes the start state to
 * onInitialized.
 */
package com.teldelor.auth

import com.teldelor.core.LauncherViewModel

suspend fun LauncherObserveEffect(
    model: LauncherViewModel?,
    onInitialized: (LauncherStartState) -> Unit,
    initialState: LauncherStartState,
    onStateChanged: (MainState) -> Unit,
) {
    model?.observe(MainStateObserver(onStateChanged))
    onInitialized(initialState)
}
