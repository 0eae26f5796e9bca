package com.teldelor.auth

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable

class DomainShowErrorContent(
    private val snackbarHostState: SnackbarHostState, private val viewState: OnError
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Calls ShowError without event or back callbacks, unlike LoginShowErrorContent.
        ShowError(snackbarHostState = snackbarHostState, error = viewState)
    }
}
