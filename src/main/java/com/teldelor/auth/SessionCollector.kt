/*
 * Reports the organization, then checks the current session once and calls onSession with it or
 * onNoSession when it is null.
 */
package com.teldelor.auth

import androidx.compose.runtime.State

import com.teldelor.auth.refactor.common.models.OrganizationItem
import com.teldelor.auth.refactor.common.models.SessionItem

class SessionCollector(
    private val onOrganization: (OrganizationItem) -> Unit,
    private val organizationState: ValidateSessionEvent,
    private val sessionState: State<SessionItem?>,
    private val onSession: (SessionItem) -> Unit,
    private val onNoSession: () -> Unit
) {
    suspend fun invoke() {
        // The organization callback always runs first, whatever the session state.
        onOrganization(organizationState.organizationItem)
        val session = sessionState.value
        if (session != null) {
            onSession(session)
        } else {
            onNoSession()
        }
    }
}
