/*
 * Click handler that submits the text held in a shared state to a callback, then clears keyboard
 * focus.
 */
package com.teldelor.auth

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager

/**
 * The text is read when clicked, not when built, so the latest input is submitted.
 */
class ClearFocusOnSubmitClick(
    private val textState: MutableState<String>,
    private val focusManager: FocusManager,
    private val onSubmit: (String) -> Unit
) : () -> Unit {

    /**
     * The text is submitted before focus is cleared.
     */
    override fun invoke() {
        onSubmit(textState.value)
        focusManager.clearFocus()
    }
}
