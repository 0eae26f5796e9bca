package com.teldelor.auth

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.teldelor.auth.refactor.common.ApplicationType
import com.teldelor.core.LoginViewModel

/**
 * Starts [LoadApplicationEffect] each time [event] changes.
 *
 * @param viewModel The [LoginViewModel] passed on to the effect.
 * @param event The event that triggers the load; also the key of the effect.
 * @param type The [ApplicationType] currently being processed.
 * @param domain The end-user domain identifier.
 * @param onEvent Callback passed on to the effect.
 */
@Composable
internal fun LoadApplication(
    viewModel: LoginViewModel,
    event: OnLoadApplication,
    type: ApplicationType,
    domain: String,
    onEvent: (String) -> Unit,
) {
    // The effect is keyed on event alone. A new event cancels the running effect and starts
    // another. A change only to viewModel, type, domain or onEvent does not restart it, so the
    // running effect keeps the values it captured.
    LaunchedEffect(event) {
        LoadApplicationEffect(
            applicationType = type,
            onResult = onEvent,
            selection = event,
            viewModel = viewModel,
            applicationKey = domain
        )
    }
}
