/*
 * Reports false through onResult on every invocation, whatever the web view, url or composer
 * arguments.
 */
package com.teldelor.auth

import android.webkit.WebView
import androidx.compose.runtime.Composer

class WebViewNavigationLambda(
    val onResult: (Boolean) -> Unit,
) : (
        WebView,
        String,
        Composer,
        Int,
    ) -> Unit {
    override fun invoke(
        view: WebView,
        url: String,
        composer: Composer,
        changed: Int,
    ) = onResult(false)
}
