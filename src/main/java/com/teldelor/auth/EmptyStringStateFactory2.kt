/*
 * Each call returns a fresh observable string state holding an empty string; no instance is
 * shared.
 */
package com.teldelor.auth

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object EmptyStringStateFactory2 : () -> MutableState<String> {
    override fun invoke(): MutableState<String> {
        return mutableStateOf("")
    }
}
