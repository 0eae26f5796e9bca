package com.teldelor.auth

import com.teldelor.auth.refactor.common.mappers.toOrganizationItem
import com.teldelor.core.CustomDomainState
import com.teldelor.core.CustomDomainViewObserver

/**
 * Every CustomDomainState maps to exactly one action. The when has no else branch, so a new state
 * will not compile until it is mapped here.
 */
class CustomDomainStateObserver(val callback: (AbstractParcelableHolder) -> Unit) : CustomDomainViewObserver {
    override fun onStateChanged(state: CustomDomainState) {
        val action: AbstractParcelableHolder = when (state) {
            is CustomDomainState.Created -> OnDomainReady(domain = state.domain)
            is CustomDomainState.Failure -> OnError(message = state.message)
            is CustomDomainState.IsInvalid -> OnCreateDomain(domain = state.domain)
            is CustomDomainState.IsValid -> OnDomainReady(domain = state.domain)
            is CustomDomainState.Loaded -> OnSaveOrganization(item = state.organization.toOrganizationItem())
            is CustomDomainState.Success -> DomainSuccess(previousDomain = state.domain)
            is CustomDomainState.Loading -> IdleAction
            is CustomDomainState.OnPreviousDomainRemoved -> OnPreviousDomainRemoved(domain = state.domain)
            is CustomDomainState.OnPreviousDomainsLoaded -> OnPreviousDomainLoaded(items = state.domains)
        }

        // Every state reaches the callback, including Loading, which is sent as IdleAction.
        callback(action)
    }
}
