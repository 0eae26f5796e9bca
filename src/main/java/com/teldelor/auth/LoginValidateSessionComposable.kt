/*
 * Runs a SessionCollector inside a LaunchedEffect keyed on the session event, passing it the
 * observed session state and callbacks for navigation, session loss and organization events.
 */
package com.teldelor.auth

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import com.teldelor.auth.refactor.common.models.OrganizationItem
import com.teldelor.auth.refactor.common.models.SessionItem

@Composable
fun LoginValidateSessionComposable(
    state: State<SessionItem?>,
    session: ValidateSessionEvent,
    onNavigate: (SessionItem) -> Unit,
    onSessionLost: () -> Unit,
    onEvent: (OrganizationItem) -> Unit,
) {
    // A new session event cancels the running collector and starts a fresh one.
    LaunchedEffect(session) {
        SessionCollector(onEvent, session, state, onNavigate, onSessionLost).invoke()
    }
}
