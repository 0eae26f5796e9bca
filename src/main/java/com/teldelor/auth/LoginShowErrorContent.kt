package com.teldelor.auth

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable

class LoginShowErrorContent(
    private val snackbarHostState: SnackbarHostState,
    private val error: LoginOnError,
    private val onDismiss: () -> Unit,
    private val onRestart: () -> Unit
) : @Composable () -> Unit {
    /**
     * Forwards all four captured values to ShowError unchanged; onDismiss here takes no argument.
     */
    @Composable
    override fun invoke() {
        ShowError(
            snackbarHostState = snackbarHostState,
            onDismiss = onDismiss,
            onRestart = onRestart,
            error = error
        )
    }
}
