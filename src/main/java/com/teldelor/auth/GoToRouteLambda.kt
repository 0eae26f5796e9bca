/*
 * Navigates to the main destination's route, with the clear flag set, when invoked.
 */
package com.teldelor.auth

import androidx.navigation.NavController
import com.teldelor.components.navigation.goTo

class GoToRouteLambda(
    private val navController: NavController,
) : () -> Unit {

    override fun invoke() {
        navController.goTo(
            route = MainDestination.route,
            clear = true
        )
    }
}
