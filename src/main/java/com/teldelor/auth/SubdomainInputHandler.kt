package com.teldelor.auth

import androidx.compose.runtime.MutableState

internal class SubdomainInputHandler(
    private val state: MutableState<OnInit2>,
    private val text: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        // Wraps the text as it is at call time, not at construction.
        this.state.value = OnInit2(text.value)
    }
}
