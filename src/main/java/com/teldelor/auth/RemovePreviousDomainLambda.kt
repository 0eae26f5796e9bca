/*
 * Asks the custom-domain view model to remove a previous domain by its value; only the domain
 * string goes into the action.
 */
package com.teldelor.auth

import com.teldelor.core.CustomDomainAction
import com.teldelor.core.CustomDomainViewModel

class RemovePreviousDomainLambda(
    val viewModel: CustomDomainViewModel?,
) : (
        Int,
        String,
    ) -> Unit {
    override fun invoke(
        index: Int,
        domain: String,
    ) {
        viewModel?.call(
            CustomDomainAction.RemovePreviousDomain(domain)
        )
    }
}
