/*
 * Runs a launcher screen as a state machine held in viewState. MainScreen picks what to render or
 * launch from the current MainState, and the callbacks it builds write new states back into
 * viewState, which recomposes it. The start state observes the view model, ScreenState checks the
 * application type, UrlPartsAction runs the subdomain check, and errors show a snackbar.
 */
package com.teldelor.auth

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.teldelor.auth.refactor.common.ApplicationType
import com.teldelor.components.views.loading.Loading
import com.teldelor.core.LauncherViewModel

@Composable
fun MainScreen(
    context: Context = LocalContext.current,
    snackbarHostState: SnackbarHostState = remember { SnackbarHostState() },
    viewModel: LauncherViewModel? = remember { null },
    viewState: MutableState<MainState> = remember { mutableStateOf(LauncherStartState) },
    applicationId: String = remember { "" },
    applicationType: ApplicationType = remember {
        ApplicationType.findByApplicationId(context.packageName)
    },
    onFailure: (() -> Unit)? = null,
    onSuccess: ((String) -> Unit)? = null
) {
    // Each effect is keyed on the matched state object, so it restarts only when a different state
    // value arrives; unmatched states render nothing.
    when (val value = viewState.value) {
        is LauncherStartState -> {
            // Both callbacks are remembered per viewState, so recompositions reuse the same
            // instances.
            val onInitialized = remember(viewState) { SetScreenStateAction(viewState) }
            val onStateChanged = remember(viewState) { MainStateSetter(viewState) }

            LaunchedEffect(value) {
                LauncherObserveEffect(
                    viewModel,
                    onInitialized,
                    value,
                    onStateChanged
                )
            }
        }

        is UrlPartsAction -> {
            ValidateDomain(
                value,
                applicationId,
                onSuccess,
                onFailure
            )
        }

        is AuthArgs -> {
            LaunchedEffect(value) {
                InvokeFunctionEffect(
                    onFailure
                )
            }
        }

        is LauncherLoadingAction ->
            Loading()

        is ErrorEvent ->
            ShowError(snackbarHostState, value)

        is ScreenState -> {
            // ParseUrlAction is rebuilt on every recomposition, unlike resetState, and becomes the
            // success callback: EXCEED hands applicationId to it, any other type calls resetState.
            val parseUrl = ParseUrlAction(viewModel, applicationId)
            val resetState = remember(viewState) { SetAuthArgsAction(viewState) }

            ValidateApplication(
                applicationId, applicationType, parseUrl, resetState
            )
        }

        else -> {
        }
    }
}

@Composable
fun ShowError(
    snackbarHostState: SnackbarHostState = remember { SnackbarHostState() },
    error: ErrorEvent
) {
    Box(
        modifier = Modifier.fillMaxSize().padding(8.dp),
        contentAlignment = Alignment.BottomCenter
    ) {
        SnackbarHost(hostState = snackbarHostState)
    }
    // Keyed on error, so each distinct ErrorEvent shows once; a newer error cancels the suspended
    // showSnackbar call.
    LaunchedEffect(error) {
        snackbarHostState.showSnackbar(error.message)
    }
}


@Composable
fun ValidateApplication(
    applicationId: String,
    type: ApplicationType,
    onSuccess: ((String) -> Unit)? = null,
    onFailure: (() -> Unit)? = null
) {
    // The chosen callback runs directly during composition, so it fires again on every
    // recomposition; null callbacks are skipped.
    when (type) {
        ApplicationType.EXCEED -> onSuccess?.invoke(applicationId)
        else -> onFailure?.invoke()
    }
}

@Composable
fun ValidateDomain(
    validateDomain: UrlPartsAction,
    applicationId: String,
    onSuccess: ((String) -> Unit)? = null,
    onFailure: (() -> Unit)? = null
) {
    // SubdomainCheckAction is built and invoked inside the coroutine, which restarts only for a
    // different UrlPartsAction.
    LaunchedEffect(validateDomain) {
        SubdomainCheckAction(
            validateDomain,
            onSuccess,
            applicationId,
            onFailure
        )()
    }
}
