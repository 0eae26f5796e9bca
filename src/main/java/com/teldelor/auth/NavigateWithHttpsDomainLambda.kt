package com.teldelor.auth

import androidx.navigation.NavController
import com.teldelor.components.navigation.goTo

/**
 * यह क्लास एक लैम्ब्डा ऑब्जेक्ट है जो दिए गए डोमेन के साथ ऑथेंटिकेशन डेस्टिनेशन पर नेविगेट करती है।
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
