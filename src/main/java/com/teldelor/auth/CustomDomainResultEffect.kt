/*
 * Registers an observer that turns custom-domain states into LandingState actions when a model
 * exists, then reports the initial state.
 */
package com.teldelor.auth

import com.teldelor.core.CustomDomainViewModel

suspend fun CustomDomainResultEffect(
    model: CustomDomainViewModel?,
    onInitialized: (OnInit) -> Unit,
    initialState: OnInit,
    onStateChanged: (LandingState) -> Unit,
) {
    model?.observe(CustomDomainResultObserver(onStateChanged))
    onInitialized(initialState)
}
