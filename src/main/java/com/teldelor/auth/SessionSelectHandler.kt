/*
 * Stores the chosen session item in the shared nullable state, replacing any earlier selection.
 */
package com.teldelor.auth

import androidx.compose.runtime.MutableState
import com.teldelor.auth.refactor.common.models.SessionItem

internal class SessionSelectHandler(
    private val state: MutableState<SessionItem?>
) : (SessionItem) -> Unit {
    override fun invoke(item: SessionItem) {
        state.value = item
    }
}
