/*
 * Creates a new mutable state of any type that starts out null.
 */
package com.teldelor.auth

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object NullStateFactory : () -> MutableState<Any?> {

    override fun invoke(): MutableState<Any?> = mutableStateOf(null)
}
