/*
 * Stores an OnInit event's authentication URL in state, then, if a view model was supplied, sends
 * it a CustomDomainAction.Load for that URL.
 */
package com.teldelor.auth

import androidx.compose.runtime.MutableState
import com.teldelor.core.CustomDomainAction
import com.teldelor.core.CustomDomainViewModel

internal class DomainSelectHandler(
    private val state: MutableState<String>,
    private val model: CustomDomainViewModel?
) : (OnInit) -> Unit {
    override fun invoke(event: OnInit) {
        this.state.value = event.authenticationUrl
        model?.call(CustomDomainAction.Load(event.authenticationUrl))
    }
}
