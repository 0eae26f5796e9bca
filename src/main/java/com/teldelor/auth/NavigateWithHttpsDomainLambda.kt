package com.teldelor.auth

import androidx.navigation.NavController
import com.teldelor.components.navigation.goTo

/**
 * A lambda object that navigates to the authentication destination with the given domain.
 */
class NavigateWithHttpsDomainLambda(private val navController: NavController) : (String) -> Unit {
    /**
     * Passes the domain as an https URL, as the authentication route reads it, under the
     * "KEY_AUTH_DOMAIN" argument of the authentication route.
     */
    override fun invoke(domain: String) {
        navController.goTo(AuthenticationDestination.route, mapOf("KEY_AUTH_DOMAIN" to "https://$domain"), false)
    }
}
