/*
 * Returns the same boolean state object on every call.
 */
package com.teldelor.auth

import androidx.compose.runtime.MutableState

class StateGetter(
    private val state: MutableState<Boolean>
) : () -> MutableState<Boolean> {

    override fun invoke() = state
}
