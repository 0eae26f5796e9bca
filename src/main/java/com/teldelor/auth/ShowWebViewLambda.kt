package com.teldelor.auth

import androidx.compose.runtime.Composable

class ShowWebViewLambda(
    private val title: String,
    private val onBack: () -> Unit,
    private val onEvent: (String) -> Unit,
    private val onRetry: () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Forwards the title (the page's URL) and three callbacks to ShowWebView; it keeps no state itself.
        ShowWebView(url = title, onAuthenticate = onRetry, onInterceptor = onEvent, onBack = onBack)
    }
}
