package com.teldelor.auth

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.teldelor.auth.refactor.common.ApplicationType
import com.teldelor.core.LauncherViewModel

/**
 * Shows [MainScreen] with the given arguments.
 *
 * @param viewModel The [LauncherViewModel] passed on to the screen.
 * @param applicationType The type of application being launched.
 * @param snackbarHostState Controller for showing snackbar messages.
 * @param onEvent Callback for launcher events.
 */
@Composable
internal fun MainScreenContent(
    context: Context,
    snackbarHostState: SnackbarHostState,
    viewModel: LauncherViewModel,
    errorState: MutableState<MainState>,
    applicationId: String,
    applicationType: ApplicationType,
    onRetry: () -> Unit,
    onEvent: (String) -> Unit
){

    // Every argument is forwarded by name to MainScreen without change. This composable adds no
    // state, effects or keys of its own, so any behaviour comes from MainScreen.
    MainScreen(
        context = context,
        snackbarHostState = snackbarHostState,
        viewState = errorState,
        applicationType = applicationType,
        viewModel = viewModel,
        applicationId = applicationId,
        onFailure = onRetry,
        onSuccess = onEvent
    )
}
