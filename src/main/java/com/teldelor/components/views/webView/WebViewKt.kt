/*
 * Hosts an Android WebView inside Compose and turns its page events into a single state value that
 * drives the caller's composable callbacks. The view's client and JavaScript bridges write a new
 * WebViewState, and the composable body branches on it after each change. Intercepted and finished
 * pages settle into OnComplete after 500 ms, which also decides whether the system back press
 * navigates the page history. History is written into a remembered Bundle and restored from it
 * when the view is created again.
 */
package com.teldelor.components.views.webView

import android.net.Uri
import android.os.Bundle
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.viewinterop.AndroidView
import com.teldelor.components.common.rememberState
import kotlinx.coroutines.delay

@Composable
fun WebView(
    initialUrl: String,
    javascriptInterfaces: Map<String, (String?) -> Unit> = mapOf(),
    onInit: @Composable ((String) -> Unit)? = null,
    onInterceptPage: ((WebView?, Uri?) -> Boolean)? = null,
    onPageStarted: @Composable ((WebView, String?) -> Unit)? = null,
    onPageIntercepted: @Composable ((WebView, String?) -> Unit)? = null,
    onPageFinished: @Composable ((WebView, String?) -> Unit)? = null,
    onComplete: @Composable ((String?) -> Unit)? = null,
) {
    // Starts as OnInit with the initial URL, and only the callbacks registered below replace it.
    var webViewState: WebViewState by rememberState(arrayOf()) { WebViewState.OnInit(initialUrl) }
    // Stays null until the factory has built the view, so no state callback runs before a WebView
    // exists to pass to it.
    val webViewNullable: MutableState<WebView?> = remember { mutableStateOf(null) }
    // The update block refills this Bundle with the view's history; a non-empty Bundle makes the
    // factory restore that history instead of loading initialUrl.
    val state: Bundle = rememberSaveable { Bundle() }

    AndroidView(
        modifier = Modifier.fillMaxSize(),
        factory = {
            WebView(it).apply {
                setBackgroundColor(Color.Transparent.toArgb())

                settings.apply {
                    setSupportMultipleWindows(true)
                    // Replaces the default user agent with the app's package name, so pages see
                    // that name instead of a browser string.
                    setUserAgentString(context.packageName)
                    setJavaScriptEnabled(true)
                    setJavaScriptCanOpenWindowsAutomatically(true)
                    setMediaPlaybackRequiresUserGesture(false)
                    setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE)
                    setTextZoom(100)
                    setLoadWithOverviewMode(true)
                    setUseWideViewPort(true)
                    setDomStorageEnabled(true)
                    // Cached copies are served when present, even stale ones, and the network is
                    // used only otherwise.
                    setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK)
                }

                //Handle redirects
                webViewClient = WebViewClient(
                    onInterceptPage = onInterceptPage,
                    onPageStarted = { _, url -> webViewState = WebViewState.OnPageStarted(url) },
                    onPageIntercepted = { _, uri -> webViewState = WebViewState.OnPageIntercepted(uri.toString()) },
                    onPageCompleted = { _, url -> webViewState = WebViewState.OnPageFinished(url) }
                )

                // Each map entry is exposed to page scripts as a global object under its key,
                // whose run(string) method forwards the string to that entry's callback.
                javascriptInterfaces.forEach { (name, callback) ->
                    //Allow module to add to window interface and run custom javascript
                    addJavascriptInterface(object {
                        // Without this annotation, the method would not be reachable from page
                        // JavaScript.
                        @JavascriptInterface
                        fun run(strl: String?) {
                            runJs(callback, strl)
                            // Called on the JavaBridge thread; the WebView is read on its own.
                            post { webViewState = WebViewState.OnComplete(initialUrl, canGoBack()) }
                        }
                    }, name)
                }

                // An empty Bundle marks a first creation: the cache is cleared and initialUrl is
                // loaded.
                if (state.isEmpty) {
                    clearCache(true)
                    loadUrl(initialUrl)
                } else {
                    restoreState(state)
                }

                webViewNullable.value = this
            }
        },
        update = { webView ->
            webViewNullable.value = webView
            webView.clearCache(true)
            webView.saveState(state)
        }
    )

    val webView = webViewNullable.value
    if (webView != null) {
        // Branching on the current state means each state change recomposes into exactly one
        // callback branch.
        when (val currentState = webViewState) {
            is WebViewState.OnInit -> onInit?.invoke(currentState.url)
            is WebViewState.OnPageStarted -> onPageStarted?.invoke(webView, currentState.url)
            is WebViewState.OnPageIntercepted -> {
                onPageIntercepted?.invoke(webView, currentState.url)
                // The effect is keyed on the URL. A new intercepted URL cancels the pending delay
                // and starts it again, while repeated recompositions for the same URL leave it
                // running.
                LaunchedEffect(currentState.url) {
                    delay(500)
                    webViewState = WebViewState.OnComplete(currentState.url, webView.canGoBack())
                }
            }
            is WebViewState.OnPageFinished -> {
                onPageFinished?.invoke(webView, currentState.url)
                LaunchedEffect(currentState.url) {
                    delay(500)
                    webViewState = WebViewState.OnComplete(currentState.url, webView.canGoBack())
                }
            }
            is WebViewState.OnComplete -> {
                onComplete?.invoke(currentState.url)
                // Back presses are taken over only while the page has history, and otherwise fall
                // through to the rest of the app.
                BackHandler(enabled = currentState.canGoBack) {
                    webView.goBack()
                }
            }
        }
    }
}

/**
 * Runs the given callback on the calling thread, which for bridge calls is the JavaBridge thread,
 * not the main thread.
 */
fun runJs(callback: (String?) -> Unit, strl: String?) {
    callback.invoke(strl)
}
