/*
 * Navigates to the authentication route, with the clear flag set, as a no-argument function.
 */
package com.teldelor.auth

import androidx.navigation.NavController
import com.teldelor.components.navigation.goTo

class NavigateToAuthenticationLambda(
    private val navController: NavController
) : () -> Unit {

    override fun invoke() {
        navController.goTo(
            route = AuthenticationDestination.route,
            clear = true
        )
    }
}
