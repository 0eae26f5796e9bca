/*
 * Subscribes a LauncherStateObserver when the model is non-null, then reports the initial state
 * whether or not a model exists.
 */
package com.teldelor.auth

import com.teldelor.core.LauncherViewModel

suspend fun LauncherInitializeEffect(
    model: LauncherViewModel?,
    onInitialized: (LauncherOnInit) -> Unit,
    initialState: LauncherOnInit,
    onStateChanged: (LauncherState) -> Unit,
) {
    model?.observe(LauncherStateObserver(onStateChanged))
    onInitialized(initialState)
}
