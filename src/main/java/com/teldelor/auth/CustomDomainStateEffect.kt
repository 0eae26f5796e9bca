/*
 * Attaches a DomainState observer to the model when one is given, then hands the initial state to
 * onInitialized in either case.
 */
package com.teldelor.auth

import com.teldelor.core.CustomDomainViewModel

suspend fun CustomDomainStateEffect(
    model: CustomDomainViewModel?,
    onInitialized: (CustomDomainInitialState) -> Unit,
    initialState: CustomDomainInitialState,
    onStateChanged: (DomainState) -> Unit,
) {
    model?.observe(CustomDomainStateObserver(onStateChanged))
    onInitialized(initialState)
}
