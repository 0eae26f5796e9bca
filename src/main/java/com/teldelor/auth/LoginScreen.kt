/*
 * Runs a multi-step login as a state machine. LoginScreen reads the current LoginState and
 * composes exactly one step for it. Each step gets callbacks that write into shared MutableState
 * holders for the login state, organization, callback URL, session and loading flag. Assigning a
 * new LoginState recomposes LoginScreen into the matching branch, which is how the flow moves
 * forward. Side-effect steps run in LaunchedEffect blocks keyed on their inputs. The error step
 * shows a snackbar whose retry action calls onRestart, and the OnBack step hands the collected
 * session toward onSuccess.
 */
package com.teldelor.auth

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.teldelor.auth.refactor.common.ApplicationType
import com.teldelor.auth.refactor.common.models.OrganizationItem
import com.teldelor.auth.refactor.common.models.SessionItem
import com.teldelor.components.views.loading.Loading
import com.teldelor.core.LoginAction
import com.teldelor.core.LoginViewModel

import timber.log.Timber

/**
 * Every state holder is a parameter with a remembered default, so a caller may hoist and share it
 * or let the screen own it; with the default null viewModel, each viewModel?.call is skipped.
 */
@Composable
fun LoginScreen(
    snackbarHostState: SnackbarHostState = remember { SnackbarHostState() },
    viewModel: LoginViewModel? = remember<LoginViewModel?> { null },
    loginState: MutableState<LoginState> = remember { mutableStateOf(LoginOnInit("")) },
    organizationState: MutableState<OrganizationItem?> = remember { mutableStateOf(null) },
    subdomainState: MutableState<String> = remember { mutableStateOf("") },
    sessionState: MutableState<SessionItem?> = remember { mutableStateOf(null) },
    applicationType: ApplicationType,
    onSuccess: (SessionItem) -> Unit,
    onRestart: () -> Unit
) {
    // Reading currentState.value below subscribes this composable to loginState, so any assignment
    // to loginState recomposes it into the matching branch.
    val currentState = remember { derivedStateOf { loginState.value } }
    val loadingState = remember { mutableStateOf(false) }
    // This derives the MutableState holder itself, not its Boolean, so isLoading.value is
    // loadingState and the Boolean needs a second .value.
    val isLoading = remember { derivedStateOf { loadingState } }

    // Loading is composed beside the current step, not in place of it, so the step below still
    // runs while the flag is set.
    if (isLoading.value.value) {
        Loading()
    }

    when (currentState.value) {
        is LoginOnInit -> {
            // The cast repeats the is-check because currentState.value goes through a property
            // getter, which Kotlin will not smart cast.
            val state = currentState.value as LoginOnInit
            // Not remembered, so it is rebuilt on each recomposition. It raises the loading flag,
            // stores the URL, then requests the organization; the trailing Unit makes the lambda a
            // (String) -> Unit.
            val onSubdomain = { subdomain: String ->
                loadingState.value = true
                subdomainState.value = subdomain
                viewModel?.call(LoginAction.GetOrganization)
                Unit
            }
            // Keyed on the holder, so the same lambda is reused unless a different MutableState is
            // passed in.
            val onStateChange = remember(loginState) {
                { newState: LoginState -> loginState.value = newState }
            }
            Initialize(viewModel, state, onSubdomain, onStateChange)
        }

        is ValidateSessionEvent -> {
            val state = currentState.value as ValidateSessionEvent
            val onStateChange = remember(loginState) {
                { newState: LoginState -> loginState.value = newState }
            }
            // Without a session the credentials are read from the callback URL kept in subdomainState.
            val onSessionLost = CallbackUrlLoginAction(viewModel, subdomainState)
            val onOrganization = remember(organizationState) {
                { organization: OrganizationItem? -> organizationState.value = organization }
            }
            ValidateSession(sessionState, state, onStateChange, onSessionLost, onOrganization)
        }

        is OnAuthenticate -> {
            val state = currentState.value as OnAuthenticate
            // With no organization yet, an empty domain is passed on rather than null.
            val domain = organizationState.value?.domain ?: ""
            Authenticate(viewModel, state, domain)
        }

        is OnLoadApplication -> {
            val state = currentState.value as OnLoadApplication
            val domain = organizationState.value?.domain ?: ""
            // Keyed on domain as well, so the lambda never captures a stale domain after the
            // organization changes.
            val onApplicationLoaded = remember(loginState, domain) {
                { token: String ->
                    // The token handed back goes to OnLogin with the organization's domain.
                    loginState.value = OnLoginEvent(domain, token)
                }
            }
            LoadApplication(viewModel, state, applicationType, domain, onApplicationLoaded)
        }

        is OnLoginEvent -> {
            val state = currentState.value as OnLoginEvent
            Login(viewModel, state)
        }

        is OnSaveSessionEvent -> {
            val state = currentState.value as OnSaveSessionEvent
            val onSession = remember(sessionState) {
                { session: SessionItem -> sessionState.value = session }
            }
            // subdomainState.value is read when onReset runs, not when it is remembered, so the
            // restart uses the latest callback URL.
            val onReset = remember(loginState, subdomainState) {
                { loginState.value = LoginOnInit(subdomainState.value) }
            }
            Save(viewModel, state, applicationType, organizationState, onSession, onReset)
        }

        is LoginOnError -> {
            val state = currentState.value as LoginOnError
            // Clearing the flag hides the Loading overlay while the error is shown.
            val onDismiss = remember(loadingState) {
                { loadingState.value = false }
            }
            ShowError(snackbarHostState, state, onDismiss, onRestart)
        }

        is OnBack -> {
            val onReset = remember(loginState, subdomainState) {
                { loginState.value = LoginOnInit(subdomainState.value) }
            }
            Finish(applicationType, sessionState, onSuccess, onReset)
        }

        else -> {}
    }
}

@Composable
private fun Initialize(
    viewModel: LoginViewModel?,
    state: LoginOnInit,
    onSubdomain: (String) -> Unit,
    onStateChange: (LoginState) -> Unit
) {
    // Keyed on the state value, so the step runs again whenever an unequal state of the same type
    // is assigned: the view model's states reach onStateChange, then the callback URL is kept.
    LoginInitializeComposable(viewModel, state, { onSubdomain(it.callbackUrl) }, onStateChange)
}

/**
 * A valid session is mapped to OnBack, which leads LoginScreen into Finish.
 */
@Composable
private fun ValidateSession(
    sessionState: State<SessionItem?>,
    state: ValidateSessionEvent,
    onStateChange: (LoginState) -> Unit,
    onSessionLost: () -> Unit,
    onOrganization: (OrganizationItem?) -> Unit
) {
    LoginValidateSessionComposable(sessionState, state, { onStateChange(OnBack) }, onSessionLost, onOrganization)
}

@Composable
private fun Authenticate(
    viewModel: LoginViewModel?,
    state: OnAuthenticate,
    domain: String
) {
    // The coroutine survives recompositions with an equal state and is cancelled and relaunched
    // only when an unequal OnAuthenticate arrives.
    LaunchedEffect(state) {
        AuthenticateOnExceedEffect(viewModel, state, domain)
    }
}

@Composable
private fun LoadApplication(
    viewModel: LoginViewModel?,
    state: OnLoadApplication,
    applicationType: ApplicationType,
    domain: String,
    onApplicationLoaded: (String) -> Unit
) {
    // Like Authenticate, the effect restarts only for an unequal OnLoadApplication state.
    LaunchedEffect(state) {
        LoadApplicationEffect(applicationType, onApplicationLoaded, state, viewModel, domain)
    }
}

@Composable
private fun Save(
    viewModel: LoginViewModel?,
    state: OnSaveSessionEvent,
    applicationType: ApplicationType,
    organizationState: State<OrganizationItem?>,
    onSession: (SessionItem) -> Unit,
    onReset: () -> Unit
) {
    // Without an organization the flow restarts from OnInit with the last callback URL.
    SaveEffectLambda(viewModel, state, applicationType, organizationState, onSession, onReset)
}

@Composable
fun ShowError(
    snackbarHostState: SnackbarHostState = remember { SnackbarHostState() },
    error: LoginOnError,
    onDismiss: () -> Unit,
    onRestart: () -> Unit
) {
    Timber.e(error.message)
    // Both strings are resolved during composition, because stringResource is composable and
    // cannot be called inside the effect's coroutine.
    val message = stringResource(R.string.login_error_unable_to_login)
    val actionLabel = stringResource(R.string.retry)
    Box(
        modifier = Modifier.fillMaxSize().padding(8.dp),
        contentAlignment = Alignment.BottomCenter
    ) {
        SnackbarHost(snackbarHostState)
    }
    // Keyed on the error, so each distinct error shows one snackbar. onDismiss runs first because
    // showSnackbar suspends until the snackbar is dismissed or its action is tapped.
    LaunchedEffect(error) {
        onDismiss()
        val result = snackbarHostState.showSnackbar(message = message, actionLabel = actionLabel)
        // Only the retry action restarts; a dismissal or timeout leaves the screen as it is.
        if (result == SnackbarResult.ActionPerformed) {
            onRestart()
        }
    }
}

@Composable
fun Finish(
    applicationType: ApplicationType,
    sessionState: State<SessionItem?>,
    onSuccess: (SessionItem) -> Unit,
    onReset: () -> Unit
) {
    // Keyed on applicationType alone, so changes to the session do not relaunch the collector. It
    // is handed the State holder, not a snapshot of its value.
    LaunchedEffect(applicationType) {
        SessionItemCollector(sessionState, onSuccess, onReset)
    }
}
