/*
 * Navigates to the domain destination's route with clear set to true, for use as a no-argument
 * callback.
 */
package com.teldelor.auth

import androidx.navigation.NavController
import com.teldelor.components.navigation.goTo

class NavigateToDomainLambda(
    val navController: NavController,
) : () -> Unit {
    override fun invoke() {
        navController.goTo(DomainDestination.instance.route, clear = true)
    }
}
