/*
 * Wraps the current text value in a new LoginOnInit and stores it in the state when called.
 */
package com.teldelor.auth

import androidx.compose.runtime.MutableState

internal class SubdomainInputHandler(
    private val state: MutableState<LoginOnInit>,
    private val text: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        this.state.value = LoginOnInit(text.value)
    }
}
