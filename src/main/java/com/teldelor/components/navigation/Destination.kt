/*
 * Describes a screen: its route, deep-link paths, and the composable drawn with the controller and
 * arguments.
 */
package com.teldelor.components.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NavController

interface Destination {
    val route: String
    val deepLinks: List<String>
    @Composable
    fun OnLoadContent(navController: NavController, args: Bundle?)
}
