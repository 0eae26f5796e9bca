/*
 * Shows the error event's message in a snackbar, suspending until it is dismissed.
 */
package com.teldelor.auth

import androidx.compose.material3.SnackbarHostState

internal suspend fun ShowSnackbarCoroutine(
    snackbarHostState: SnackbarHostState,
    message: ErrorEvent
) {
    snackbarHostState.showSnackbar(message.message)
}
