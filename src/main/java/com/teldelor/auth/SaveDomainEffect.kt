/*
 * Converts the held organization item to an organization and sends it as a Save action; a null
 * view model skips this.
 */
package com.teldelor.auth

import com.teldelor.auth.refactor.common.mappers.toOrganization
import com.teldelor.core.CustomDomainAction
import com.teldelor.core.CustomDomainViewModel

suspend fun SaveDomainEffect(viewModel: CustomDomainViewModel?, organizationHolder: DomainOnSaveOrganization) {
    viewModel?.call(
        CustomDomainAction.Save(organizationHolder.organizationItem.toOrganization()),
    )
}
