/*
 * Function object that writes each DomainState it receives into the given MutableState, which may
 * hold DomainState or any supertype.
 */
package com.teldelor.auth

import androidx.compose.runtime.MutableState

internal class DomainStateSetter(
    private val state: MutableState<in DomainState>
) : (DomainState) -> Unit {

    override fun invoke(holder: DomainState) {
        state.value = holder
    }

}
