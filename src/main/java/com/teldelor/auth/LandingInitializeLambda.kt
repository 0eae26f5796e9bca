/*
 * Starts CustomDomainResultEffect in a LaunchedEffect keyed on params, passing the possibly null
 * view model, both callbacks and params as initialState.
 */
package com.teldelor.auth

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.teldelor.core.CustomDomainViewModel

@Composable
fun LandingInitializeLambda(
    viewModel: CustomDomainViewModel?,
    params: OnInit,
    onInitialized: (OnInit) -> Unit,
    onStateChanged: (LandingState) -> Unit
) {
    // A different params cancels the running effect and relaunches it; an equal one keeps it.
    LaunchedEffect(params) {
        CustomDomainResultEffect(
            model = viewModel,
            onInitialized = onInitialized,
            initialState = params,
            onStateChanged = onStateChanged
        )
    }
}
