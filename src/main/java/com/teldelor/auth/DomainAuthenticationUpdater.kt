package com.teldelor.auth

import androidx.compose.runtime.MutableState
import com.teldelor.auth.refactor.common.models.OrganizationItem

class DomainAuthenticationUpdater(
    private val resultState: MutableState<LoginState>,
    private val organizationState: MutableState<OrganizationItem?>
): (String) -> Unit {
    override fun invoke(normalizedDomain: String) {
        // With no organization selected, the domain is sent as an empty string.
        resultState.value = OnSaveSessionEvent(
            domain = organizationState.value?.domain ?: "",
            token = normalizedDomain
        )
    }
}
