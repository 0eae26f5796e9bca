/*
 * Creates a new mutable Boolean state starting at false on each invocation.
 */
package com.teldelor.auth

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object FalseStateFactory : () -> MutableState<Boolean> {

    override fun invoke(): MutableState<Boolean> =
        mutableStateOf(false)
}
