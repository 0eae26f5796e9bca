package com.teldelor.auth

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable

class HostStateLambda(
    private val snackbarHostState: SnackbarHostState, private val viewState: OnError
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Calls ShowError without event or back callbacks, unlike SnackbarScreenLambda.
        ShowError(snackbarHostState = snackbarHostState, error = viewState)
    }
}
