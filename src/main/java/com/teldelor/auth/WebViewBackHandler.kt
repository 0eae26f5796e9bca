/*
 * Reports through onResult whether the web view has no back history; a null view reports nothing.
 */
package com.teldelor.auth

import android.webkit.WebView

suspend fun WebViewBackHandler(
    view: WebView?,
    onResult: (Boolean) -> Unit,
) {
    val value = view
    if (value != null) {
        if (hasAuthenticationController(value)) {
            onResult(value.canGoBack().not())
            return
        }

        // When hasNoResults returns true here, onResult is not called at all.
        if (hasNoResults(value).not()) {
            onResult(value.canGoBack().not())
        }
    }
}
