package com.teldelor.auth

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.teldelor.auth.refactor.common.ApplicationType
import com.teldelor.auth.refactor.common.models.SessionItem
import com.teldelor.core.LauncherViewModel

/**
 * Shows [LauncherScreen] with the given arguments.
 *
 * @param viewModel The [LauncherViewModel] for state management.
 * @param applicationType The application type to load.
 * @param snackbarHostState The state for showing snackbar messages.
 * @param onAuthenticated Called with the session found.
 */
@Composable
internal fun LauncherScreenContent(
    context: Context,
    snackbarHostState: SnackbarHostState,
    viewModel: LauncherViewModel,
    viewState: MutableState<LauncherState>,
    authenticationUrl: String,
    applicationType: ApplicationType,
    onAuthenticated: (SessionItem) -> Unit,
    onCanceled: () -> Unit,
) {
    // The arguments go through by name without change, so this composable keeps no state of its
    // own.
    LauncherScreen(
        context = context,
        snackbarHostState = snackbarHostState,
        viewState = viewState,
        applicationType = applicationType,
        model = viewModel,
        authenticationUrl = authenticationUrl,
        onCanceled = onCanceled,
        onAuthenticated = onAuthenticated
    )
}
