/*
 * Registers Destination screens in a Compose navigation graph and moves between them.
 * addDestination builds deep-link URIs from the app scheme and renders each screen with fixed and
 * back-stack arguments merged. goTo passes values as default arguments on the target node before
 * navigating.
 */
package com.teldelor.components.navigation

import android.app.Activity
import android.content.Context
import android.os.Bundle
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.navDeepLink
import androidx.navigation.navOptions
import androidx.navigation.compose.composable
import com.teldelor.features.components.R

fun NavGraphBuilder.addDestination(
    destination: Destination,
    navController: NavController,
    args: Bundle? = null,
) {
    // Determine the scheme from the string resource or fallback to the package name.
    val schemeFromResource: String = navController.context.getString(R.string.custom_deeplink_scheme)
    // An empty resource value falls back to the package name, so a path "item/{id}" becomes
    // "<packageName>://item/{id}".
    val actualScheme: String = schemeFromResource.ifEmpty {
        navController.context.packageName
    }

    // Define the composable route, building each deep link from the scheme and the destination's deep link path.
    composable(
        route = destination.route,
        deepLinks = destination.deepLinks.map { deepLink ->
            navDeepLink {
                uriPattern = "$actualScheme://$deepLink"
            }
        },
    ) { navBackStackEntry ->
        val allArgs = Bundle().apply {
            putAll(args ?: Bundle())
            // Added second, so back-stack arguments win over the fixed args given here when keys
            // repeat.
            putAll(navBackStackEntry.arguments ?: Bundle())
        }

        destination.OnLoadContent(
            navController = navController,
            args = allArgs,
        )
    }
}


fun NavController.back(context: Context) {
    // At the root there is nothing to pop, so the Activity is finished; context must be an
    // Activity or the cast throws.
    if (previousBackStackEntry != null) {
        navigateUp()
    } else {
        (context as Activity).finish()
    }
}

fun NavController.goTo(
    route: String,
    args: Map<String, Any> = mapOf(),
    clear: Boolean = false,
) {
    val destination = findDestination(route)
    destination?.let { dest ->
        // Defaults left by an earlier goTo are dropped, so only these args reach the destination.
        dest.arguments.keys.filter { it !in args }.forEach { dest.removeArgument(it) }
        // Values become defaults on the shared graph node, so they persist into later navigations
        // to this route.
        args.map {
            val navArgs = navArgument(it.key, it.value)
            dest.addArgument(navArgs.name, navArgs.argument)
        }
    }
    navigate(
        route,
        navOptions {
            if (clear) {
                popUpTo(graph.id) {
                    inclusive = true
                    saveState = true
                }
            }
            // Restores any state saved for this route; single top avoids a second copy on top.
            restoreState = true
            launchSingleTop = true
        },
    )
}

fun navArgument(name: String, argument: Any?): NamedNavArgument {
    return androidx.navigation.navArgument(name) {
        defaultValue = argument
    }
}
