/*
 * Launches CustomDomainStateEffect with the view model, both callbacks and params, inside a
 * LaunchedEffect keyed on params.
 */
package com.teldelor.auth

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.teldelor.core.CustomDomainViewModel

@Composable
fun DomainInitializeLambda(
    viewModel: CustomDomainViewModel,
    params: CustomDomainInitialState,
    onSuccess: (CustomDomainInitialState) -> Unit,
    onFailure: (DomainState) -> Unit
) {
    // An equal params on recomposition keeps the running effect, while a different one cancels it
    // and starts anew.
    LaunchedEffect(params) {
        CustomDomainStateEffect(viewModel, onSuccess, params, onFailure)
    }
}
