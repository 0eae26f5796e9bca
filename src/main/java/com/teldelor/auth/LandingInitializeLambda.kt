package com.teldelor.auth

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.teldelor.core.CustomDomainViewModel

@Composable
fun LandingInitializeLambda(
    viewModel: CustomDomainViewModel,
    params: OnInit,
    onSuccess: (authentication: String) -> Unit,
    onFailure: (message: String) -> Unit
) {
    // Restarts whenever params changes; replacing viewModel or the callbacks alone keeps the
    // running effect.
    LaunchedEffect(params) {
        CustomDomainResultEffect(
            viewModel = viewModel,
            onSuccess = onSuccess,
            params = params,
            onFailure = onFailure
        )
    }
}
