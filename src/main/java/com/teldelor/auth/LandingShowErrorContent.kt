/*
 * Wraps ShowError as a no-argument composable that is bound to a snackbar host and an error
 * result.
 */
package com.teldelor.auth

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable

class LandingShowErrorContent(
    private val snackbarHostState: SnackbarHostState,
    private val snackbarMessage: OnErrorResult
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        ShowError(snackbarHostState, snackbarMessage)
    }
}
