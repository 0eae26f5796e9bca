package com.teldelor.auth

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable

class LoginShowErrorContent(
    private val snackbarHostState: SnackbarHostState,
    private val viewState: LoginOnError,
    private val onEvent: () -> Unit,
    private val onBack: () -> Unit
) : @Composable () -> Unit {
    /**
     * Forwards all four captured values to ShowError unchanged; onEvent here takes no argument.
     */
    @Composable
    override fun invoke() {
        ShowError(
            snackbarHostState = snackbarHostState,
            onDismiss = onEvent,
            onRestart = onBack,
            error = viewState
        )
    }
}
