/*
 * Composable WebView content that ignores the view and URL and runs the block on each invocation,
 * recompositions included.
 */
package com.teldelor.auth

import android.webkit.WebView
import androidx.compose.runtime.Composable

internal class WebViewContentLambda(
    private val block: () -> Unit
) : @Composable (WebView, String) -> Unit {

    @Composable
    override fun invoke(view: WebView, url: String) {
        block()
    }
}
