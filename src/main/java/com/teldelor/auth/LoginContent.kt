package com.teldelor.auth

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.teldelor.core.LoginViewModel

/**
 * Runs [LoginEffect] each time [credentials] changes.
 *
 * @param viewModel The [LoginViewModel] responsible for authentication state.
 * @param credentials The event holding the domain and token; also the key of the effect.
 */
@Composable
internal fun Login(
    viewModel: LoginViewModel?,
    credentials: OnLoginEvent
) {

    // Keyed on credentials, so a new event cancels any running login and starts another.
    // Recomposing with equal credentials does not.
    LaunchedEffect(credentials) {
        LoginEffect(
            viewModel,
            credentials = credentials
        )
    }
}
