/*
 * True only for an exact match of one of two student paths; a null URI yields false.
 */
package com.teldelor.auth

import android.net.Uri
import android.webkit.WebView

object StudentPageInterceptor : (WebView, Uri?) -> Boolean {

    override fun invoke(webView: WebView, uri: Uri?): Boolean {
        return uri?.path in listOf(
            "/student/plan",
            "/student/authentication"
        )
    }
}
