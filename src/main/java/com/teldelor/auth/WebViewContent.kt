/*
 * On every composition it calls onLoaded and installs the login interceptor on a non-null view,
 * while WebViewBackHandler runs once per url value.
 */
package com.teldelor.auth

import android.webkit.WebView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

@Suppress("ComposableNaming")
@Composable
fun WebViewContent(
    view: WebView?,
    url: String,
    onLoaded: () -> Unit,
    onUrlLoaded: (Boolean) -> Unit
) {
    onLoaded()

    view?.let { injectLoginInterceptor(it) }

    LaunchedEffect(url) {
        WebViewBackHandler(view, onUrlLoaded)
    }
}
