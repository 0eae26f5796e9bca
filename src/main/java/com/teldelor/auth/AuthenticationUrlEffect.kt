package com.teldelor.auth

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

/**
 * Runs [onEvent] through [InvokeCallbackEffect] each time [authenticationUrl] changes.
 */
@Composable
internal fun AuthenticationUrlEffect(
    authenticationUrl: String?,
    onEvent: (() -> Unit)?,
){
    // Recomposing with the same URL does not rerun the callback. A new URL cancels the running
    // effect and starts another.
    LaunchedEffect(authenticationUrl) {
        InvokeCallbackEffect(onEvent)
    }
}
