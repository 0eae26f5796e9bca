/*
 * Function object that registers the nested auth graph, routed as nav-auth and starting at
 * MainDestination's route. It adds five destinations that share the NavHostController, and only
 * the main and login destinations receive the activity's intent extras.
 */
package com.teldelor.auth

import android.os.Bundle
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.navigation
import com.teldelor.auth.refactor.ui.AuthenticationActivity
import com.teldelor.components.navigation.BaseDestination
import com.teldelor.components.navigation.addDestination

internal class NavGraphSetup(
    private val navController: NavHostController,
    private val activity: AuthenticationActivity,
) : (NavGraphBuilder) -> Unit {

    override fun invoke(builder: NavGraphBuilder) {
        with(builder) {
            // Extras are read when the graph is built and are null if the launching intent carried
            // none.
            val args: Bundle? = activity.intent.extras

            val destination: BaseDestination = MainDestination
            navigation(destination.route, "nav-auth") {
                addDestination(destination, navController, args)
                addDestination(LandingDestination, navController)
                addDestination(AuthenticationDestination, navController)
                addDestination(DomainDestination.instance, navController)
                addDestination(LoginDestination, navController, args)
            }
        }
    }
}
