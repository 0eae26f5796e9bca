/*
 * Configures a WebView for a NeemanWebFragment. Downloads and the JavaScript bridge hand their
 * work to the fragment, and the settings turn on scripts, popups, DOM storage and playback without
 * a gesture.
 */
package com.teldelor.neeman.utils

import android.webkit.WebSettings
import android.webkit.WebView
import com.teldelor.neeman.impl.NeemanWebFragment
import com.teldelor.neeman.impl.NeemanWebViewInterface

fun WebView.applyNeemanSettings(fragment: NeemanWebFragment) {
    WebView.setWebContentsDebuggingEnabled(false)
    setDownloadListener { url: String, _: String, _: String, _: String, _: Long ->
        fragment.downloadFile(url)
    }
    // Page scripts reach the bridge as the global object "android".
    addJavascriptInterface(NeemanWebViewInterface(fragment), "android")
    settings.javaScriptEnabled = true
    settings.javaScriptCanOpenWindowsAutomatically = true
    settings.mediaPlaybackRequiresUserGesture = false
    settings.setSupportMultipleWindows(true)
    settings.domStorageEnabled = true
    settings.cacheMode = WebSettings.LOAD_DEFAULT
    settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
    // Keeps the WebView's default agent after the app prefix, so servers still see the stock
    // string.
    settings.userAgentString = "Neeman-Android; v1.13.2(137) => ${settings.userAgentString}"
    settings.textZoom = 100
}
