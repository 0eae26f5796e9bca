package com.teldelor.auth

import androidx.compose.material3.DismissState
import androidx.compose.material3.DismissValue
import kotlinx.coroutines.CoroutineScope

/**
 * A coroutine that brings the DismissState back to its 'Default' position
 * and then calls the 'onDismissed' callback.
 */
class DismissSnapCoroutine(
    private val state: DismissState,
    private val onDismissed: (Int, String) -> Unit,
    private val index: Int,
    private val domain: String
) : suspend (CoroutineScope) -> Unit {
    /**
     * Snaps without animation, so the row is back at Default before the callback runs.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        state.snapTo(DismissValue.Default)
        // Runs only after snapTo returns. If the snap is cancelled, the callback is never called.
        // The scope argument is not used.
        onDismissed(index, domain)
    }
}
