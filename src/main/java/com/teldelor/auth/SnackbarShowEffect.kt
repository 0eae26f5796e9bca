/*
 * Runs onBeforeShow, then shows a snackbar with an action label and calls onAction only when that
 * action is tapped.
 */
package com.teldelor.auth

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult

suspend fun SnackbarShowEffect(
    onBeforeShow: () -> Unit,
    snackbarHostState: SnackbarHostState,
    message: String,
    actionLabel: String,
    onAction: () -> Unit
) {
    onBeforeShow()

    // Indefinite duration keeps the snackbar up until the action is pressed or it is dismissed, so
    // this call can suspend for a long time.
    val result = snackbarHostState
        .showSnackbar(
            message = message,
            actionLabel = actionLabel,
            duration = SnackbarDuration.Indefinite
        )
    // A dismissal returns Dismissed and skips onAction.
    if (result == SnackbarResult.ActionPerformed) {
        onAction()
    }
}
