package com.teldelor.auth

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.teldelor.auth.refactor.common.models.OrganizationItem
import com.teldelor.core.CustomDomainViewModel

/**
 * Shows [LandingScreen] with the given states.
 *
 * @param snackbarHostState State for showing snackbar messages.
 * @param viewModel The [CustomDomainViewModel] for domain discovery logic.
 * @param eventState The landing state.
 * @param onEvent Called with the URL to sign in at and whether it is a login URL.
 */
@Composable
internal fun LandingScreenContent(
    snackbarHostState: SnackbarHostState,
    viewModel: CustomDomainViewModel,
    eventState: MutableState<LandingState>,
    errorState: MutableState<String>,
    loadingState: MutableState<Boolean>,
    stateState: MutableState<OrganizationItem?>,
    onEvent: (url: String, isLogin: Boolean) -> Unit,
) {
    // Parameters are renamed on the way: eventState becomes state, errorState becomes urlState,
    // loadingState becomes loginState, stateState becomes organizationState and onEvent becomes
    // onUrlChange.
    LandingScreen(
        snackbarHostState = snackbarHostState,
        model = viewModel,
        state = eventState,
        urlState = errorState,
        loginState = loadingState,
        organizationState = stateState,
        onUrlChange = onEvent
    )
}
