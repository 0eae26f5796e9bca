package com.teldelor.auth

import androidx.compose.runtime.MutableState
import com.teldelor.core.LoginAction
import com.teldelor.core.LoginViewModel

/**
 * डोमेन चुने जाने पर स्टेट अपडेट करता है और व्यू मॉडल को संगठन लाने का एक्शन भेजता है।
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
