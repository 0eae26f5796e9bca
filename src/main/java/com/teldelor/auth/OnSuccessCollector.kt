/*
 * Passes the domain of a DomainSuccess state to onSuccess, if one is set.
 */
package com.teldelor.auth

import androidx.compose.runtime.MutableState

class OnSuccessCollector(
    private val onSuccess: ((String) -> Unit)?,
    private val domainState: MutableState<DomainState>
) {
    suspend fun invoke() {
        // With onSuccess null the cast is skipped; otherwise a value that is not DomainSuccess
        // throws ClassCastException.
        onSuccess?.invoke((domainState.value as DomainSuccess).domain)
    }
}
