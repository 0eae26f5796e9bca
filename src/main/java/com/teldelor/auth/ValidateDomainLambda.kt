/*
 * Sends each value to the custom-domain view model as a Validate action; a null view model does
 * nothing.
 */
package com.teldelor.auth

import com.teldelor.core.CustomDomainAction
import com.teldelor.core.CustomDomainViewModel

class ValidateDomainLambda(
    val viewModel: CustomDomainViewModel?,
) : (String) -> Unit {
    override fun invoke(value: String) {
        viewModel?.call(
            CustomDomainAction.Validate(value)
        )
    }
}
