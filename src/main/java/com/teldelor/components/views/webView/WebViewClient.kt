/*
 * Turns Android WebViewClient events into constructor callbacks. Navigation requests go to an
 * optional interceptor, whose Boolean decides whether the WebView skips loading. Page start and
 * finish events go to their callbacks after the platform handlers run.
 */
package com.teldelor.components.views.webView

import android.graphics.Bitmap
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView

class WebViewClient(
    private val onInterceptPage: ((webView: WebView?, uri: Uri?) -> Boolean)? = null,
    private val onPageStarted: (webView: WebView?, url: String?) -> Unit,
    private val onPageIntercepted: (webView: WebView?, uri: Uri?) -> Unit,
    private val onPageCompleted: (webView: WebView?, url: String?) -> Unit
) : android.webkit.WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        // If onInterceptPage is null, the platform default decides; otherwise the interceptor's
        // answer is used as it is.
        val result = onInterceptPage?.invoke(view, request?.url) ?: super.shouldOverrideUrlLoading(view, request)
        // Runs only when loading is overridden, that is, when result is true.
        if (result) onPageIntercepted(view, request?.url)
        return result
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        onPageStarted.invoke(view, url)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        onPageCompleted(view, url)
    }
}
