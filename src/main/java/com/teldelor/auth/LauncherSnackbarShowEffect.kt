/*
 * Shows the error's message in the snackbar host and suspends until that snackbar is dismissed.
 */
package com.teldelor.auth

import androidx.compose.material3.SnackbarHostState
import kotlinx.coroutines.CoroutineScope

class LauncherSnackbarShowEffect(
    private val snackbarHostState: SnackbarHostState,
    private val message: LauncherOnError
) : suspend (CoroutineScope) -> Unit {

    /**
     * The scope passed in goes unused.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        snackbarHostState.showSnackbar(message.message)
    }
}
