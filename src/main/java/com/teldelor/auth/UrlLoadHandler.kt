package com.teldelor.auth

import androidx.compose.runtime.MutableState

internal class UrlLoadHandler(
    private val onUrlChange: ((String, Boolean) -> Unit)?,
    private val state: MutableState<OnSuccess2>
) : (String, Boolean) -> Unit {
    override fun invoke(url: String, inCustomDomain: Boolean) {
        onUrlChange?.invoke(url, inCustomDomain)
        // Success is flagged even when no URL callback was supplied.
        state.value = OnSuccess2(true)
    }
}
