/*
 * Runs SaveSessionEffect inside a LaunchedEffect keyed on sessionInfo. A new, unequal event
 * restarts the effect, while recompositions with an equal event leave it alone.
 */
package com.teldelor.auth

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import com.teldelor.auth.refactor.common.ApplicationType
import com.teldelor.auth.refactor.common.models.OrganizationItem
import com.teldelor.auth.refactor.common.models.SessionItem
import com.teldelor.core.LoginViewModel

@Composable
fun SaveEffectLambda(
    viewModel: LoginViewModel?,
    sessionInfo: OnSaveSessionEvent,
    applicationType: ApplicationType,
    state: State<OrganizationItem?>,
    onSessionSaved: (SessionItem) -> Unit,
    onNoOrganization: () -> Unit,
) {
    // The organization state is read only when the effect runs, so a later change to state alone
    // does not re-run the save.
    LaunchedEffect(sessionInfo) {
        SaveSessionEffect(
            state = state,
            applicationType = applicationType,
            sessionInfo = sessionInfo,
            viewModel = viewModel,
            onSessionSaved = onSessionSaved,
            onNoOrganization = onNoOrganization
        )
    }
}
