/*
 * Runs LoadOrganizationEffect in a LaunchedEffect keyed on request, so each new request issues one
 * Load, while recompositions with an equal request issue none.
 */
package com.teldelor.auth

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.teldelor.core.CustomDomainViewModel

@Composable
fun LoadOrganizationLambda(
    viewModel: CustomDomainViewModel,
    request: OnLoadOrganization
) {
    LaunchedEffect(request) {
        LoadOrganizationEffect(
            viewModel = viewModel,
            request = request
        )
    }
}
