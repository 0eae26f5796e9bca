/*
 * Function object that ignores the state it is given and asks the view model for previous domains;
 * a null view model makes it do nothing.
 */
package com.teldelor.auth

import com.teldelor.core.CustomDomainAction
import com.teldelor.core.CustomDomainViewModel

internal class PreviousDomainsRequest(
    private val viewModel: CustomDomainViewModel?
) : (CustomDomainInitialState) -> Unit {

    override fun invoke(state: CustomDomainInitialState) {
        viewModel?.call(CustomDomainAction.GetPreviousDomains)
    }
}
