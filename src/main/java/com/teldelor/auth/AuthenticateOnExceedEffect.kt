/*
 * Sends an AuthenticateOnExceed action with the credentials' user id and token plus the given
 * domain; a null view model skips the call.
 */
package com.teldelor.auth

import com.teldelor.core.LoginAction
import com.teldelor.core.LoginViewModel

suspend fun AuthenticateOnExceedEffect(
    viewModel: LoginViewModel?,
    credentials: OnAuthenticate,
    domain: String
) {
    viewModel?.call(
        LoginAction.AuthenticateOnExceed(
            credentials.userId,
            domain,
            credentials.token
        )
    )
}
