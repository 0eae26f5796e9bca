package com.teldelor.auth

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.teldelor.core.CustomDomainViewModel

/**
 * Shows [LandingScreen] with the given states.
 *
 * @param snackbarHostState State for showing snackbar messages.
 * @param viewModel The [CustomDomainViewModel] for domain discovery logic.
 * @param eventState The state for the domain input.
 * @param onEvent Composable content passed on to the screen.
 */
@Composable
internal fun CustomDomainContent(
    snackbarHostState: SnackbarHostState,
    viewModel: CustomDomainViewModel,
    eventState: MutableState<CustomDomainState>,
    errorState: MutableState<CustomDomainError>,
    loadingState: MutableState<CustomDomainProgress>,
    stateState: MutableState<CustomDomainAction>,
    onEvent: @Composable () -> Unit,
) {
    // Parameters are renamed on the way: eventState becomes input, errorState becomes logo,
    // loadingState becomes isLoading and stateState becomes successState. onEvent is passed as
    // composable content.
    LandingScreen(
        snackbarHostState = snackbarHostState,
        viewModel = viewModel,
        input = eventState,
        logo = errorState,
        isLoading = loadingState,
        successState = stateState,
        onEvent = onEvent
    )
}
