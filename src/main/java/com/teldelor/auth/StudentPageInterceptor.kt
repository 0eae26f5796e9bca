package com.teldelor.auth

import android.net.Uri
import android.webkit.WebView

/**
 * Exact path match against two student paths. A null Uri or null path gives false, and the WebView
 * is not consulted.
 */
object StudentPageInterceptor : (WebView, Uri?) -> Boolean {

    override fun invoke(p1: WebView, p2: Uri?): Boolean {
        return p2?.path in listOf(
            "/student/plan",
            "/student/authentication"
        )
    }
}
