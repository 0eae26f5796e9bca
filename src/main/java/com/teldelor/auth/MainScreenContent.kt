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
 * @param onSuccess Callback passed on to the screen.
 */
@Composable
internal fun MainScreenContent(
    context: Context,
    snackbarHostState: SnackbarHostState,
    viewModel: LauncherViewModel,
    viewState: MutableState<MainState>,
    applicationId: String,
    applicationType: ApplicationType,
    onFailure: () -> Unit,
    onSuccess: (String) -> Unit
){

    // Every argument is forwarded by name to MainScreen without change. This composable adds no
    // state, effects or keys of its own, so any behaviour comes from MainScreen.
    MainScreen(
        context = context,
        snackbarHostState = snackbarHostState,
        viewState = viewState,
        applicationType = applicationType,
        viewModel = viewModel,
        applicationId = applicationId,
        onFailure = onFailure,
        onSuccess = onSuccess
    )
}
