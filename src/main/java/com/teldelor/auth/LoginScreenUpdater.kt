/*
 * Wraps LoginDestination.OnLoadContent in a no-argument composable, holding the controller and
 * arguments so the content can be passed where such a lambda is expected.
 */
package com.teldelor.auth

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NavController

class LoginScreenUpdater(
    private val destination: LoginDestination,
    private val navController: NavController,
    private val arguments: Bundle?
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        destination.OnLoadContent(
            navController = navController,
            arguments = arguments
        )
    }
}
