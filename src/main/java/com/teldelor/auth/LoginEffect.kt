package com.teldelor.auth

import com.teldelor.core.LoginAction
import com.teldelor.core.LoginViewModel

/**
 * Starts the login with the domain and token held by [credentials].
 *
 * Does nothing when [loginViewModel] is null.
 *
 * @param loginViewModel The [LoginViewModel] responsible for authentication logic.
 * @param credentials The event holding the values for the login request.
 */
internal suspend fun LoginEffect(loginViewModel: LoginViewModel?, credentials: OnLoginEvent) {
    // With a null loginViewModel, the ?. skips the call. Domain and token are passed positionally,
    // domain first.
    loginViewModel?.call(LoginAction.Login(credentials.domain, credentials.token))
}
