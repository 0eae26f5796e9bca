/*
 * Observes login states through a LoginStateObserver when a model is given, then reports the
 * initial state.
 */
package com.teldelor.auth

import com.teldelor.core.LoginViewModel

suspend fun LoginInitializeEffect(
    model: LoginViewModel?,
    onInitialized: (LoginOnInit) -> Unit,
    initialState: LoginOnInit,
    onStateChanged: (LoginState) -> Unit,
) {
    model?.observe(LoginStateObserver(onStateChanged))
    onInitialized(initialState)
}
