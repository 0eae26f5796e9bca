package com.teldelor.auth

import androidx.compose.runtime.Composable

class ScreenContentLambda(
    private val title: String,
    private val onBack: () -> Unit,
    private val onEvent: (LauncherState) -> Unit,
    private val onRetry: () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Forwards the title and three callbacks to ShowWebView; it keeps no state itself.
        ShowWebView(title = title, onBack = onBack, onEvent = onEvent, onRetry = onRetry)
    }
}
