/*
 * Sends CustomDomainAction.Load with the request's domain to the view model, and sends nothing
 * when the view model is null.
 */
package com.teldelor.auth

import com.teldelor.core.CustomDomainAction
import com.teldelor.core.CustomDomainViewModel

suspend fun LoadOrganizationEffect(
    viewModel: CustomDomainViewModel?,
    request: OnLoadOrganization
) {
    viewModel?.call(
        action = CustomDomainAction.Load(
            domain = request.domain
        )
    )
}
