package com.teldelor.auth

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager

/** Clears the focus of a text field when the user has submitted the text. */
internal class ClearFocusOnSubmit(
    private val input: MutableState<String>,
    private val focusManager: FocusManager,
    private val onSubmit: (String) -> Unit,
) : (KeyboardActionScope) -> Unit {
    override fun invoke(scope: KeyboardActionScope) {
        // Focus is cleared before onSubmit runs.
        focusManager.clearFocus()

        // The text submitted is input's current value, read at submit time.
        onSubmit(input.value)
    }
}
