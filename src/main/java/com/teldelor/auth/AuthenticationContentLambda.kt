/*
 * Shows AuthenticationScreen with the auth domain read from the optional navigation bundle; url is
 * null when the bundle or the key is missing.
 */
package com.teldelor.auth

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NavController

class AuthenticationContentLambda(
    private val bundle: Bundle?,
    private val navController: NavController
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        AuthenticationScreen(
            url = bundle?.getString("KEY_AUTH_DOMAIN"),
            onDismiss = BackNavigationLambda(navController),
            onResult = BackNavigationLambda(navController)
        )
    }
}
