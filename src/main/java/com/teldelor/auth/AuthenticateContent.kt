/*
 * Runs AuthenticateOnExceedEffect in a coroutine tied to effectKey; it starts when the key enters
 * composition, and a changed key cancels the running effect and starts a new one.
 */
package com.teldelor.auth

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.teldelor.core.LoginViewModel

@Composable
fun AuthenticateContent(viewModel: LoginViewModel, effectKey: OnAuthenticate, domain: String) {
    LaunchedEffect(effectKey) {
        AuthenticateOnExceedEffect(viewModel, effectKey, domain)
    }
}
