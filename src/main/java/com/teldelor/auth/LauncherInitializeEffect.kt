package com.teldelor.auth

import com.teldelor.core.LauncherViewModel

suspend fun LauncherInitializeEffect(
    model: LauncherViewModel?,
    onInitialized: (OnInit3) -> Unit,
    initialState: OnInit3,
    onStateChanged: (LauncherState) -> Unit,
) {
    // With a null model nothing is observed, but onInitialized still runs.
    model?.observe(LauncherStateObserver(onStateChanged))
    onInitialized(initialState)
}
