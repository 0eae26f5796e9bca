package com.teldelor.auth

import android.content.Context
import androidx.compose.runtime.Composable

/**
 * Shows [AuthenticationScreen] with the given arguments.
 *
 * @param context The current Android [Context].
 * @param url The sign-in URL whose host the screen opens.
 * @param onAuthenticate Callback passed on to the screen.
 * @param onResult Called with the context when the tab closes.
 * @param onDismiss Callback to handle the closing of the screen.
 */
@Composable
internal fun AuthenticationScreenContent(
    context: Context,
    url: String,
    onAuthenticate: () -> Unit,
    onResult: (Context) -> Unit,
    onDismiss: (Context) -> Unit,
){
    // The arguments are positional, so their order must match AuthenticationScreen's parameters:
    // context, url, onAuthenticate, onResult, onDismiss.
    AuthenticationScreen(
        context,
        url,
        onAuthenticate,
        onResult,
        onDismiss
    )
}
