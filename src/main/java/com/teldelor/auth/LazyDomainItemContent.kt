/*
 * Renders a LoginBox from the domain state, regex, dot flag, focus manager and submit callback it
 * holds, as the content of a lazy list item.
 */
package com.teldelor.auth

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import kotlin.text.Regex

class LazyDomainItemContent(
    private val domainState: MutableState<String>,
    private val regex: Regex,
    private val hasDotState: MutableState<Boolean>,
    private val focusManager: FocusManager,
    private val onSubmit: (String) -> Unit
) {

    /**
     * As an extension on LazyItemScope, it can only be called inside a lazy list item; the scope
     * itself goes unused.
     */
    @Composable
    operator fun LazyItemScope.invoke() {
        LoginBox(
            input = domainState,
            regex = regex,
            hasDot = hasDotState,
            focusManager = focusManager,
            onSubmit = onSubmit
        )
    }
}
