/*
 * Creates a new mutable state holding an empty string on each invocation.
 */
package com.teldelor.auth

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object EmptyStringStateFactory : () -> MutableState<String> {

    override fun invoke(): MutableState<String> =
        mutableStateOf("")
}
