package com.teldelor.auth

import androidx.compose.runtime.MutableState

/** Validates the input string as the user types it. */
internal class ValidateInputChange(
    val regex: Regex,
    private val input: MutableState<String>,
    private val hasDot: MutableState<Boolean>,
) : (String) -> Unit {
    override fun invoke(value: String) {
        // Accept the input only if it is empty or matches the regex pattern.
        if (value.isEmpty() || regex.matches(value)) {
            input.value = value
        }
        // hasDot follows the typed value even when the value was rejected, so it can disagree with
        // input.
        hasDot.value = value.contains(".")
    }
}
