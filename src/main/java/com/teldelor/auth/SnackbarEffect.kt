/*
 * Shows a snackbar with the message, suspending until it is dismissed.
 */
package com.teldelor.auth

import androidx.compose.material3.SnackbarHostState

suspend fun SnackbarEffect(snackbarHostState: SnackbarHostState, message: String) {
    snackbarHostState.showSnackbar(message)
}
