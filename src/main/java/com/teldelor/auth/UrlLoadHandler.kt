/*
 * Forwards a URL and its custom-domain flag to the optional callback, then marks the landing state
 * as successful.
 */
package com.teldelor.auth

import androidx.compose.runtime.MutableState

internal class UrlLoadHandler(
    private val onUrlChange: ((String, Boolean) -> Unit)?,
    private val state: MutableState<LandingOnSuccess>
) : (String, Boolean) -> Unit {
    override fun invoke(url: String, inCustomDomain: Boolean) {
        onUrlChange?.invoke(url, inCustomDomain)
        // Set after the callback runs, and also when no callback was given.
        state.value = LandingOnSuccess(true)
    }
}
