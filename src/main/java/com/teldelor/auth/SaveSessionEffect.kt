/*
 * Builds a session from the app name, the event's domain and token, and the current organization.
 * It hands the session to the caller and then asks the login view model to save it. With no
 * organization it calls onNoOrganization instead.
 */
package com.teldelor.auth

import androidx.compose.runtime.State
import com.teldelor.auth.refactor.common.ApplicationType
import com.teldelor.auth.refactor.common.mappers.toOrganization
import com.teldelor.auth.refactor.common.mappers.toSession
import com.teldelor.auth.refactor.common.models.OrganizationItem
import com.teldelor.auth.refactor.common.models.SessionItem
import com.teldelor.core.LoginAction
import com.teldelor.core.LoginViewModel

fun SaveSessionEffect(
    state: State<OrganizationItem?>,
    applicationType: ApplicationType,
    sessionInfo: OnSaveSessionEvent,
    onSessionSaved: (SessionItem) -> Unit,
    viewModel: LoginViewModel?,
    onNoOrganization: () -> Unit
) {
    val organization = state.value
    if (organization != null) {
        val session = SessionItem(
            applicationType.appName,
            sessionInfo.domain,
            sessionInfo.token,
            organization
        )
        // The callback runs before the view model call and still runs when the view model is null.
        onSessionSaved(session)
        viewModel?.call(
            LoginAction.SaveSession(session.toSession(), organization.toOrganization())
        )
    } else {
        onNoOrganization()
    }
}
