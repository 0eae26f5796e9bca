/*
 * Launches LauncherObserveEffect with the launcher view model, both callbacks and params in a
 * LaunchedEffect keyed on params, so a changed params relaunches it.
 */
package com.teldelor.auth

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.teldelor.core.LauncherViewModel

@Composable
fun MainInitializeLambda(
    viewModel: LauncherViewModel,
    params: LauncherStartState,
    onSuccess: (LauncherStartState) -> Unit,
    onFailure: (MainState) -> Unit
) {
    LaunchedEffect(params) {
        LauncherObserveEffect(viewModel, onSuccess, params, onFailure)
    }
}
