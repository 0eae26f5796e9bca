/*
 * Asks the view model to create the domain held in the state; nothing happens when the view model
 * is null.
 */
package com.teldelor.auth

import com.teldelor.core.CustomDomainAction
import com.teldelor.core.CustomDomainViewModel

suspend fun CreateDomainEffect(
    viewModel: CustomDomainViewModel?,
    domainState: OnCreateDomain
) {
    viewModel?.call(CustomDomainAction.Create(domainState.domain))
}
