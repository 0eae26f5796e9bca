/*
 * Holds a snackbar host state and an error event, and shows that error through ShowError when
 * invoked in composition.
 */
package com.teldelor.auth

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable

internal class MainShowErrorContent(
    private val snackbarState: SnackbarHostState,
    private val message: ErrorEvent
) {
    @Composable
    internal operator fun invoke() {
        ShowError(snackbarState, message)
    }
}
