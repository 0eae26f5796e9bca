package com.teldelor.auth

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.teldelor.core.LauncherViewModel

@Composable
fun MainInitializeLambda(
    viewModel: LauncherViewModel,
    params: LauncherStartState,
    onSuccess: (Map<String, String>) -> Unit,
    onFailure: (message: String) -> Unit
) {
    // Keyed on params only; a new viewModel or new callbacks do not restart the observation.
    LaunchedEffect(params) {
        LauncherObserveEffect(
            viewModel = viewModel,
            onSuccess = onSuccess,
            params = params,
            onFailure = onFailure
        )
    }
}
