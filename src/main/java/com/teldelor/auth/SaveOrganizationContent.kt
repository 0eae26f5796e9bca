/*
 * Launches SaveDomainEffect per effectKey, cancelling the running effect and restarting when the
 * key changes.
 */
package com.teldelor.auth

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.teldelor.core.CustomDomainViewModel

@Composable
fun SaveOrganizationContent(viewModel: CustomDomainViewModel, effectKey: DomainOnSaveOrganization) {
    LaunchedEffect(effectKey) {
        SaveDomainEffect(viewModel, effectKey)
    }
}
