/*
 * Maps each custom-domain view state to a DomainState action and forwards every one to the
 * callback, so no state is filtered out the way the landing observer filters them.
 */
package com.teldelor.auth

import com.teldelor.auth.refactor.common.mappers.toOrganizationItem
import com.teldelor.core.CustomDomainState
import com.teldelor.core.CustomDomainViewObserver

class CustomDomainStateObserver(val callback: (DomainState) -> Unit) : CustomDomainViewObserver {
    override fun onStateChanged(state: CustomDomainState) {
        // With no else branch and a typed result, this when must cover every listed state, so
        // adding a new state type breaks compilation until it is mapped here; Created and IsValid
        // both lead to OnLoadOrganization.
        val action: DomainState = when (state) {
            is CustomDomainState.Created -> OnLoadOrganization(domain = state.domain)
            is CustomDomainState.Failure -> OnError(message = state.message)
            is CustomDomainState.IsInvalid -> OnCreateDomain(domain = state.domain)
            is CustomDomainState.IsValid -> OnLoadOrganization(domain = state.domain)
            is CustomDomainState.Loaded -> DomainOnSaveOrganization(organizationItem = state.organization.toOrganizationItem())
            is CustomDomainState.Success -> DomainSuccess(domain = state.domain)
            is CustomDomainState.Loading -> IdleAction
            is CustomDomainState.OnPreviousDomainRemoved -> OnPreviousDomainRemoved(domain = state.domain)
            is CustomDomainState.OnPreviousDomainsLoaded -> OnPreviousDomainLoaded(domains = state.domains)
        }

        callback(action)
    }
}
