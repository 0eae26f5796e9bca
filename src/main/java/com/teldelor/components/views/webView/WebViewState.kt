/*
 * Models WebView lifecycle stages as a sealed set of Parcelable states, each generated by
 * @Parcelize so it can be written to a Bundle.
 */
package com.teldelor.components.views.webView

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class WebViewState : Parcelable {

    @Parcelize
    data class OnInit(
        val url: String
    ) : WebViewState()

    @Parcelize
    data class OnPageIntercepted(
        val url: String?
    ) : WebViewState()

    @Parcelize
    data class OnPageStarted(
        val url: String?
    ) : WebViewState()

    @Parcelize
    data class OnPageFinished(
        val url: String?
    ) : WebViewState()

    /**
     * Only this state carries canGoBack. OnInit is the only state with a non-null url.
     */
    @Parcelize
    data class OnComplete(
        val url: String?,
        val canGoBack: Boolean
    ) : WebViewState()
}
