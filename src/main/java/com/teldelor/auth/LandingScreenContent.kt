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
 * @param state The landing state.
 * @param onUrlChange Called with the URL to sign in at and whether it is a login URL.
 */
@Composable
internal fun LandingScreenContent(
    snackbarHostState: SnackbarHostState,
    viewModel: CustomDomainViewModel,
    state: MutableState<LandingState>,
    urlState: MutableState<String>,
    loginState: MutableState<Boolean>,
    organizationState: MutableState<OrganizationItem?>,
    onUrlChange: (url: String, isLogin: Boolean) -> Unit,
) {
    LandingScreen(
        snackbarHostState = snackbarHostState,
        model = viewModel,
        state = state,
        urlState = urlState,
        loginState = loginState,
        organizationState = organizationState,
        onUrlChange = onUrlChange
    )
}
