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
import com.teldelor.components.views.loading.Loading
import com.teldelor.core.LoginViewModel

import timber.log.Timber

/**
 * Drives the login flow as a state machine over loginState, with one effect-only step composable
 * per state. The state holders are parameters so a caller can own them; without a viewModel the
 * flow stays in OnInit.
 */
@Composable
fun LoginScreen(
    snackbarHostState: SnackbarHostState = remember { SnackbarHostState() },
    viewModel: LoginViewModel? = remember<LoginViewModel?> { null },
    loginState: MutableState<LoginState> = remember { mutableStateOf(LoginState.OnInit("")) },
    organizationState: MutableState<OrganizationItem?> = remember { mutableStateOf(null) },
    subdomainState: MutableState<String> = remember { mutableStateOf("") },
    sessionState: MutableState<String?> = remember { mutableStateOf(null) },
    applicationType: ApplicationType,
    onSuccess: (String) -> Unit,
    onRestart: () -> Unit
) {
    val currentState = remember { derivedStateOf { loginState.value } }
    val loadingState = remember { mutableStateOf(false) }
    // This derived state holds the loadingState object itself, not its Boolean, so the check below
    // needs two value reads.
    val isLoading = remember { derivedStateOf { loadingState } }

    // Reading the inner value here subscribes this composable to loadingState changes.
    if (isLoading.value.value) {
        Loading()
    }

    when (currentState.value) {
        is LoginState.OnInit -> {
            // A cast is needed because currentState.value is a property getter, so Kotlin cannot
            // smart-cast it from the when subject.
            val state = currentState.value as LoginState.OnInit
            // Loading stays shown from here until an OnError dismissal sets loadingState back to
            // false.
            val onSubdomain = { subdomain: String ->
                loadingState.value = true
                subdomainState.value = subdomain
                viewModel?.setSubdomain(subdomain)
                Unit
            }
            val onStateChange = remember(loginState) {
                { newState: LoginState -> loginState.value = newState }
            }
            Initialize(viewModel, state, onSubdomain, onStateChange)
        }

        is LoginState.OnValidateSession -> {
            val state = currentState.value as LoginState.OnValidateSession
            val onStateChange = remember(loginState) {
                { newState: LoginState -> loginState.value = newState }
            }
            val onSubdomain = { subdomain: String ->
                subdomainState.value = subdomain
                viewModel?.setSubdomain(subdomain)
                Unit
            }
            val onOrganization = remember(organizationState) {
                { organization: OrganizationItem? -> organizationState.value = organization }
            }
            ValidateSession(sessionState, state, onStateChange, onSubdomain, onOrganization)
        }

        is LoginState.OnAuthenticate -> {
            val state = currentState.value as LoginState.OnAuthenticate
            val domain = organizationState.value?.domain ?: ""
            Authenticate(viewModel, state, domain)
        }

        is LoginState.OnLoadApplication -> {
            val state = currentState.value as LoginState.OnLoadApplication
            val domain = organizationState.value?.domain ?: ""
            val onApplicationLoaded = remember(loginState, organizationState) {
                { organization: OrganizationItem? ->
                    organizationState.value = organization
                    // The organization is stored before switching, so Save reads it from
                    // organizationState; a null viewModel still reaches OnLogin with a null
                    // organization.
                    loginState.value = LoginState.OnLogin
                }
            }
            LoadApplication(viewModel, state, applicationType, domain, onApplicationLoaded)
        }

        is LoginState.OnLogin -> {
            val state = currentState.value as LoginState.OnLogin
            Login(viewModel, state)
        }

        is LoginState.OnSaveSession -> {
            val state = currentState.value as LoginState.OnSaveSession
            val onSession = remember(sessionState) {
                { session: String? -> sessionState.value = session }
            }
            val onReset = remember(loginState, subdomainState) {
                { loginState.value = LoginState.OnInit(subdomainState.value) }
            }
            // The State holder is passed rather than its value, so Save reads the organization
            // when the effect runs.
            Save(viewModel, state, applicationType, organizationState, onSession, onReset)
        }

        is LoginState.OnError -> {
            val state = currentState.value as LoginState.OnError
            val onDismiss = remember(loadingState) {
                { loadingState.value = false }
            }
            ShowError(snackbarHostState, state, onDismiss, onRestart)
        }

        is LoginState.OnFinish -> {
            val onReset = remember(loginState, subdomainState) {
                { loginState.value = LoginState.OnInit(subdomainState.value) }
            }
            Finish(applicationType, sessionState, onSuccess, onReset)
        }

        else -> {}
    }
}

@Composable
private fun Initialize(
    viewModel: LoginViewModel?,
    state: LoginState.OnInit,
    onSubdomain: (String) -> Unit,
    onStateChange: (LoginState) -> Unit
) {
    // Keyed on the state value, so the step runs again whenever an unequal state of the same type
    // is assigned.
    LaunchedEffect(state) {
        if (viewModel == null) return@LaunchedEffect
        onSubdomain(state.subdomain)
        // Validation starts with no organization, so ValidateSession resets the subdomain:
        // OnInit("acme") sets "acme", then "" follows.
        onStateChange(LoginState.OnValidateSession(null))
    }
}

@Composable
private fun ValidateSession(
    sessionState: State<String?>,
    state: LoginState.OnValidateSession,
    onStateChange: (LoginState) -> Unit,
    onSubdomain: (String) -> Unit,
    onOrganization: (OrganizationItem?) -> Unit
) {
    LaunchedEffect(state) {
        onOrganization(state.organization)
        onSubdomain(state.organization?.domain.orEmpty())
        // An existing session skips authentication and goes straight to OnFinish.
        if (sessionState.value != null) {
            onStateChange(LoginState.OnFinish)
        } else {
            onStateChange(LoginState.OnAuthenticate)
        }
    }
}

@Composable
private fun Authenticate(
    viewModel: LoginViewModel?,
    state: LoginState.OnAuthenticate,
    domain: String
) {
    LaunchedEffect(state) {
        viewModel?.authenticate(domain)
    }
}

@Composable
private fun LoadApplication(
    viewModel: LoginViewModel?,
    state: LoginState.OnLoadApplication,
    applicationType: ApplicationType,
    domain: String,
    onApplicationLoaded: (OrganizationItem?) -> Unit
) {
    LaunchedEffect(state) {
        onApplicationLoaded(viewModel?.loadApplication(applicationType, domain))
    }
}

@Composable
private fun Login(
    viewModel: LoginViewModel?,
    state: LoginState.OnLogin
) {
    LaunchedEffect(state) {
        viewModel?.login()
    }
}

@Composable
private fun Save(
    viewModel: LoginViewModel?,
    state: LoginState.OnSaveSession,
    applicationType: ApplicationType,
    organizationState: State<OrganizationItem?>,
    onSession: (String?) -> Unit,
    onReset: () -> Unit
) {
    LaunchedEffect(state) {
        val session = viewModel?.saveSession(applicationType, organizationState.value)
        if (session != null) {
            onSession(session)
        } else {
            // Without a session the flow restarts from OnInit with the last subdomain.
            onReset()
        }
    }
}

@Composable
fun ShowError(
    snackbarHostState: SnackbarHostState = remember { SnackbarHostState() },
    error: LoginState.OnError,
    onDismiss: () -> Unit,
    onRestart: () -> Unit
) {
    // This runs on every composition of ShowError, not once per error.
    Timber.e(error.message)
    val message = stringResource(R.string.login_error_unable_to_login)
    val actionLabel = stringResource(R.string.retry)
    Box(
        modifier = Modifier.fillMaxSize().padding(8.dp),
        contentAlignment = Alignment.BottomCenter
    ) {
        SnackbarHost(snackbarHostState)
    }
    // Leaving OnError removes this composable, which cancels the effect and the pending snackbar.
    LaunchedEffect(error) {
        // Loading is cleared first because showSnackbar suspends until the snackbar is dismissed
        // or its action is tapped.
        onDismiss()
        val result = snackbarHostState.showSnackbar(message = message, actionLabel = actionLabel)
        if (result == SnackbarResult.ActionPerformed) {
            onRestart()
        }
    }
}

@Composable
fun Finish(
    applicationType: ApplicationType,
    sessionState: State<String?>,
    onSuccess: (String) -> Unit,
    onReset: () -> Unit
) {
    // The session is read once when the effect starts; later sessionState changes do not rerun it.
    LaunchedEffect(applicationType) {
        val session = sessionState.value
        if (session != null) {
            onSuccess(session)
        } else {
            onReset()
        }
    }
}
