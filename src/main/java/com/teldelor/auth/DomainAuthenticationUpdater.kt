package com.teldelor.auth

import androidx.compose.runtime.MutableState
import com.teldelor.auth.refactor.common.models.OrganizationItem

class DomainAuthenticationUpdater(
    private val resultState: MutableState<AuthEvent>,
    private val organizationState: MutableState<OrganizationItem?>
): (String) -> Unit {
    override fun invoke(normalizedDomain: String) {
        // With no organization selected, applicationType is sent as an empty string.
        resultState.value = OnSaveSessionEvent(
            applicationType = organizationState.value?.domain ?: "",
            normalizedDomain = normalizedDomain
        )
    }
}
