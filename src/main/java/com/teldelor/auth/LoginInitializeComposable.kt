/*
 * Launches login initialization keyed on initialState, sending the initial state to onNavigate and
 * later LoginState updates to onEvent.
 */
package com.teldelor.auth

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.teldelor.core.LoginViewModel

@Composable
fun LoginInitializeComposable(
    model: LoginViewModel?,
    initialState: LoginOnInit,
    onNavigate: (LoginOnInit) -> Unit,
    onEvent: (LoginState) -> Unit,
) {
    LaunchedEffect(initialState) {
        LoginInitializeEffect(model, onNavigate, initialState, onEvent)
    }
}
