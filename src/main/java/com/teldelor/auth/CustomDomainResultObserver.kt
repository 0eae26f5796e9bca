/*
 * Turns custom-domain view states into LandingState actions and passes them to the callback,
 * ignoring any state that has no mapping here.
 */
package com.teldelor.auth

import com.teldelor.auth.refactor.common.mappers.toOrganizationItem
import com.teldelor.core.CustomDomainState
import com.teldelor.core.CustomDomainViewObserver

class CustomDomainResultObserver(private val callback: (LandingState) -> Unit) : CustomDomainViewObserver {
    override fun onStateChanged(state: CustomDomainState) {
        // Only Loaded, Success, Failure and Loading map to an action; every other state yields
        // null and is dropped by the check below.
        val action = when(state) {
            is CustomDomainState.Loaded -> OnSaveOrganization(state.organization.toOrganizationItem())
            is CustomDomainState.Success -> RetryAction
            is CustomDomainState.Failure -> OnErrorResult(state.message)
            is CustomDomainState.Loading -> CompleteAction
            else -> null
        }
        
        if (action != null) {
            callback(action)
        }
    }
}
