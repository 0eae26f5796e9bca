/*
 * Registers the landing screen under the route "landing": when navigation shows it, OnLoadContent
 * fills the screen with a themed Surface and hands the context, arguments bundle and NavController
 * to LandingContent.
 */
package com.teldelor.auth

import android.os.Bundle

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController

import com.teldelor.components.navigation.BaseDestination
import com.teldelor.components.theme.TeldelorTheme

data object LandingDestination : BaseDestination(route = "landing") {
    @Composable
    override fun OnLoadContent(navController: NavController, bundle: Bundle?) {
        // The context is read here, in composable scope, and captured by the Surface content
        // lambda.
        val current = LocalContext.current
        Surface(
            modifier = Modifier
                .fillMaxSize()
                .background(color = TeldelorTheme.colorScheme.background),
            content = { LandingContent(current, bundle, navController) }
        )
    }

    override fun toString(): String = "Landing"
}
