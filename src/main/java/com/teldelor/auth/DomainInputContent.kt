/*
 * Holds a domain state, a regex, a dot flag, a focus manager and a submit callback so that a
 * LoginBox built from them can be rendered later as composable content. The states are passed
 * through as they are, not copied.
 */
package com.teldelor.auth

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import kotlin.text.Regex

class DomainInputContent(
    private val domainState: MutableState<String>,
    private val regex: Regex,
    private val hasDotState: MutableState<Boolean>,
    private val focusManager: FocusManager,
    private val onSubmit: (String) -> Unit
) {

    @Composable
    operator fun invoke() {
        LoginBox(
            input = domainState,
            regex = regex,
            hasDot = hasDotState,
            focusManager = focusManager,
            onSubmit = onSubmit
        )
    }
}
