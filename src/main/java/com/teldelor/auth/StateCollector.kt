/*
 * When invoked, reads both string states at that moment and passes their current values to the
 * action.
 */
package com.teldelor.auth

import androidx.compose.runtime.State

internal class StateCollector(
    private val action: (String, String) -> Unit,
    private val first: State<String>,
    private val second: State<String>
) {
    suspend operator fun invoke() {
        action(first.value, second.value)
    }
}
