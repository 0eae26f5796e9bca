/*
 * Navigates to the authentication route. It passes the given url under KEY_AUTH_DOMAIN and
 * forwards isLogin as goTo's third argument.
 */
package com.teldelor.auth

import androidx.navigation.NavController
import com.teldelor.components.navigation.goTo

class NavigateWithDomainLambda(
    val navController: NavController,
) : (
        String,
        Boolean,
    ) -> Unit {
    override fun invoke(
        url: String,
        isLogin: Boolean,
    ) {
        navController.goTo(
            AuthenticationDestination.route,
            mapOf(
                "KEY_AUTH_DOMAIN" to url
            ),
            isLogin
        )
    }
}
