package com.teldelor.auth

import androidx.compose.runtime.MutableState
import com.teldelor.core.LoginAction
import com.teldelor.core.LoginViewModel

/**
 * On a chosen domain, updates the state and asks the view model to load the organization.
 */
class OnDomainSelectedLambda(
    private val domainSelected: MutableState<Boolean>,
    private val domain: MutableState<String>,
    private val viewModel: LoginViewModel?
) : (UrlString) -> Unit {
    /**
     * The state is set before the action is sent. With a null view model, only the state changes.
     */
    override fun invoke(selected: UrlString) {
        domainSelected.value = true
        domain.value = selected.url
        viewModel?.call(LoginAction.GetOrganization)
    }
}
