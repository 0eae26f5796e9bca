/*
 * Keeps a snackbar host and a launcher error so that ShowError can be rendered later as composable
 * content.
 */
package com.teldelor.auth

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable

class LauncherShowErrorContent(
    private val snackbarHostState: SnackbarHostState,
    private val message: LauncherOnError
) {

    @Composable
    operator fun invoke() = ShowError(snackbarHostState, message)
}
