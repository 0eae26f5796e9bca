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
    onUrlLoaded: (String?) -> Unit
) {
    // Called on every recomposition, not once; callers must tolerate repeated calls.
    onLoaded()

    view?.interceptLoginDialog()

    LaunchedEffect(url) {
        com.teldelor.auth.WebViewBackHandler(onUrlLoaded)
    }
}
