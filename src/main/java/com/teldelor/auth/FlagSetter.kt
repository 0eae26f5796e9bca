/*
 * Sets the given boolean state to true when called; it never clears it.
 */
package com.teldelor.auth

import androidx.compose.runtime.MutableState

internal class FlagSetter(
    private val state: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        state.value = true
    }
}
