/*
 * Renders the launch flow as a state machine over the LauncherState held in viewState. The screen
 * reads that state through a remembered derived state and branches on it. The init state starts an
 * effect that gets the model, a session lookup and a setter that writes back into viewState.
 * Loading shows a spinner, and success runs an effect with onAuthenticated. A
 * required-authentication state starts an external activity for sign-in, and an error shows a
 * snackbar.
 */
package com.teldelor.auth

import android.content.Context
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.teldelor.auth.refactor.common.ApplicationType
import com.teldelor.auth.refactor.common.models.SessionItem
import com.teldelor.components.views.loading.Loading
import com.teldelor.core.LauncherViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Listen for [LauncherState], and handle appearance according to [LauncherState].
 * @param onAuthenticated call after active session have been found
 * @param onCanceled called on authentication cancel
 */
@Composable
fun LauncherScreen(
    context: Context = LocalContext.current,
    snackbarHostState: SnackbarHostState = remember { SnackbarHostState() },
    model: LauncherViewModel? = remember { null },
    viewState: MutableState<LauncherState> = remember { mutableStateOf(LauncherOnInit.INSTANCE) },
    authenticationUrl: String,
    applicationType: ApplicationType,
    onAuthenticated: (SessionItem) -> Unit,
    onCanceled: () -> Unit
) {
    // This is remembered without keys, so the derived state is created once, and recomposition
    // follows only changes in the value GetStateAction reads.
    val actualState = remember { derivedStateOf(GetStateAction(viewState)) }
    val actual by actualState

    // State types not listed below render nothing.
    @Suppress("NON_EXHAUSTIVE_WHEN_STATEMENT")
    when (val state = actual) {
        is LauncherOnInit -> {
            // The setter is remembered per viewState, so the effect gets a stable callback that
            // writes the next state into the same holder this screen reads.
            Initialize(
                model = model,
                action = state,
                setState = remember(viewState) { LauncherStateSetter(viewState) },
                getCurrentSessionVariables = GetCurrentSessionLambda(model)
            )
        }

        is OnLoading -> Loading()
        is OnSuccess -> LaunchedEffect(
            key1 = actual,
            block = remember<suspend CoroutineScope.() -> Unit>(onAuthenticated, actualState) {
                { LauncherSuccessEffect(onAuthenticated, actualState) }
            }
        )

        is OnRequireAuthentication -> {
            AuthenticateOnAndroidAccounts(
                context = context,
                applicationType = applicationType,
                authenticationUrl = authenticationUrl,
                onCanceled = onCanceled
            )
        }

        is LauncherOnError -> ShowError(
            snackbarHostState = snackbarHostState,
            error = state
        )
    }
}

/**
 * Once the state is no longer LauncherOnInit, this composable leaves composition, which cancels
 * its running effect.
 */
@Composable
private fun Initialize(
    model: LauncherViewModel?,
    action: LauncherOnInit,
    setState: (LauncherState) -> Unit,
    getCurrentSessionVariables: GetCurrentSessionLambda
) {
    // This is keyed on the init action, so the effect restarts only when a different
    // LauncherOnInit value arrives, not on every recomposition.
    LaunchedEffect(
        key1 = action,
        block = {
            LauncherInitializeEffect(
                model = model,
                onInitialized = getCurrentSessionVariables,
                initialState = action,
                onStateChanged = setState
            )
        }
    )
}

@Composable
private fun AuthenticateOnAndroidAccounts(
    context: Context = LocalContext.current,
    applicationType: ApplicationType,
    authenticationUrl: String,
    onCanceled: () -> Unit
) {
    // Results from the started activity go to OnResultCanceledLambda, which is remembered per
    // onCanceled so the registered callback follows the latest handler.
    val authenticationLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult(),
        remember(onCanceled) { OnResultCanceledLambda(onCanceled) }
    )

    // This is keyed only on applicationType, so a change to authenticationUrl or context alone
    // does not launch the activity again.
    LaunchedEffect(applicationType) {
        LaunchAuthenticationEffect(
            context = context,
            applicationType = applicationType,
            domain = authenticationUrl,
            launcher = authenticationLauncher
        )
    }
}

@Composable
fun ShowError(
    snackbarHostState: SnackbarHostState = remember { SnackbarHostState() },
    error: LauncherOnError
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(8.dp),
        contentAlignment = Alignment.BottomCenter
    ) {
        SnackbarHost(hostState = snackbarHostState)
    }

    // The effect restarts for each new error value, and its block is remembered per host and error
    // so recomposition reuses it.
    LaunchedEffect(
        key1 = error,
        block = remember(snackbarHostState, error) { LauncherSnackbarShowEffect(snackbarHostState, error) }
    )
}
