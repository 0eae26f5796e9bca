/*
 * Holds a Destination's route and deep links, with no deep links by default.
 */
package com.teldelor.components.navigation

abstract class BaseDestination(override val route: String, override val deepLinks: List<String> = emptyList()) :
    Destination
