/*
 * Reads the session item once: exactly one callback runs, onSuccess with a present item, onEmpty
 * otherwise.
 */
package com.teldelor.auth

import androidx.compose.runtime.State
import com.teldelor.auth.refactor.common.models.SessionItem

internal suspend fun SessionItemCollector(
    state: State<SessionItem?>,
    onSuccess: (SessionItem) -> Unit,
    onEmpty: () -> Unit
) {
    state.value?.let { onSuccess(it) } ?: onEmpty()
}
