package com.teldelor.auth

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State

@Composable
fun LoginValidateSessionComposable(
    state: State<LoginState>,
    session: ValidateSessionEvent,
    onNavigate: (AbstractParcelableEntry) -> Unit,
    onSessionLost: () -> Unit,
    onEvent: (AbstractParcelableRecord) -> Unit,
) {
    // Keyed on session, so a new session value cancels the running collector and starts a new one.
    LaunchedEffect(session) {
        SessionCollector(onEvent, session, state, onNavigate, onSessionLost)
    }
}
