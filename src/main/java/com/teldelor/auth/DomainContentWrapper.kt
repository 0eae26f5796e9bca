/*
 * Bundles the domain list state and two callbacks, and renders OnContent with them when invoked;
 * the state is read there, not here.
 */
package com.teldelor.auth

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

internal class DomainContentWrapper(
    private val state: State<List<String>>,
    private val onChange: (String) -> Unit,
    private val content: (Int, String) -> Unit
) {
    @Composable
    internal operator fun invoke() {
        OnContent(
            state,
            onChange,
            content
        )
    }
}
