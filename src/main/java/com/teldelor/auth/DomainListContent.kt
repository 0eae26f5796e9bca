/*
 * Builds the rows of a lazy list for domain entry: first an input row, then, when earlier domains
 * exist, a header and one row per saved domain. The input text and dot flag go to both the input
 * row and every saved-domain row, so they share the same state.
 */
package com.teldelor.auth

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusManager

internal class DomainListContent(
    private val domains: State<List<String>>,
    private val input: MutableState<String>,
    private val pattern: Regex,
    private val hasDot: MutableState<Boolean>,
    private val focus: FocusManager,
    private val onSelect: (String) -> Unit,
    private val onRemove: (Int, String) -> Unit
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.item {
            LazyDomainItemContent(
                input,
                pattern,
                hasDot,
                focus,
                onSelect
            ).run { invoke() }
        }
        // With an empty list, neither the header nor any saved row is added, leaving only the
        // input row.
        if (domains.value.isNotEmpty()) {
            scope.item(null) { PreviousDomainHeader() }
            // Most recent domains are listed first.
            domains.value.reversed().forEachIndexed { index, domain ->
                scope.item {
                    // The index counts positions in the reversed list, so index 0 is the last
                    // element of domains.value.
                    PreviousDomainItem(
                        domain,
                        onRemove,
                        index,
                        domains,
                        input,
                        hasDot,
                        onSelect
                    )
                }
            }
        }
    }
}
