package com.teldelor.auth

import android.content.Context
import androidx.compose.runtime.Composable

/**
 * Shows [AuthenticationScreen] with the given arguments.
 *
 * @param context The current Android [Context].
 * @param domain The string passed on to the screen.
 * @param onRetry Callback passed on to the screen.
 * @param onEvent Callback for launcher events.
 * @param onDismiss Callback to handle the closing of the screen.
 */
@Composable
internal fun AuthenticationScreenContent(
    context: Context,
    domain: String,
    onRetry: () -> Unit,
    onEvent: (Context) -> Unit,
    onDismiss: (Context) -> Unit,
){
    // The arguments are positional, so their order must match AuthenticationScreen's parameters:
    // context, domain, onRetry, onEvent, onDismiss.
    AuthenticationScreen(
        context,
        domain,
        onRetry,
        onEvent,
        onDismiss
    )
}
