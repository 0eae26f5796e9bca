/*
 * Registers the main screen under the route "main": OnLoadContent fills the screen with a Surface
 * in the theme's background colour and composes MainContent inside it.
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

data object MainDestination : BaseDestination(route = "main") {
    @Composable
    override fun OnLoadContent(navController: NavController, bundle: Bundle?) {
        val current = LocalContext.current
        // Unlike the landing destination, the content builds a MainContent from context, bundle
        // and NavController, then calls its OnLoadContent.
        Surface(
            modifier = Modifier
                .fillMaxSize()
                .background(color = TeldelorTheme.colorScheme.background),
            content = { MainContent(current, bundle, navController).OnLoadContent() }
        )
    }

    override fun toString(): String = "Main"
}
