package com.teldelor.auth

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.teldelor.core.CustomDomainViewModel

@Composable
fun DomainInitializeLambda(
    viewModel: CustomDomainViewModel,
    params: CustomDomainInitialState,
    onSuccess: (authentication: String) -> Unit,
    onFailure: (message: String) -> Unit
) {
    LaunchedEffect(params) {
        // Keyed on params only, so a new viewModel or new callbacks alone do not restart this
        // effect. It is cancelled when this leaves composition.
        CustomDomainStateEffect(
            viewModel = viewModel,
            onSuccess = onSuccess,
            params = params,
            onFailure = onFailure
        )
    }
}
