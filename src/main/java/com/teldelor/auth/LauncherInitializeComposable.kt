/*
 * Runs launcher initialization in a LaunchedEffect keyed on initialState, so the effect restarts
 * whenever that state changes.
 */
package com.teldelor.auth

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.teldelor.core.LauncherViewModel

@Composable
fun LauncherInitializeComposable(
    model: LauncherViewModel?,
    initialState: LauncherOnInit,
    onInitialized: (LauncherState) -> Unit,
    onNavigate: (LauncherOnInit) -> Unit,
) {
    LaunchedEffect(initialState) {
        // onNavigate receives the initial state, and onInitialized receives later LauncherState
        // updates.
        LauncherInitializeEffect(model, onNavigate, initialState, onInitialized)
    }
}
