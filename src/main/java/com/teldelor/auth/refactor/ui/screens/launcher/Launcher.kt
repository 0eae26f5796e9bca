/*
 * A navigation destination with the route "launcher" that carries an authentication URL and a
 * callback receiving an optional SessionItem. Its content is a full-size Surface painted with the
 * theme background, which hands drawing to LauncherContentLambda, passing the current Context and
 * this destination so that code can reach the URL and callback.
 */
package com.teldelor.auth.refactor.ui.screens.launcher

import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController
import com.teldelor.auth.LauncherContentLambda
import com.teldelor.auth.refactor.common.models.SessionItem
import com.teldelor.components.navigation.BaseDestination
import com.teldelor.components.theme.TeldelorTheme

/**
 * Being a data class, equality covers both fields, including the callback lambda, which compares
 * by reference.
 */
data class Launcher(
    val authenticationUrl: String,
    val callback: (SessionItem?) -> Unit
): BaseDestination(
    route = "launcher"
) {
    @Composable override fun OnLoadContent(navController: NavController, bundle: Bundle?) {
        // The Context comes from the composition, so it is read inside the composable rather than
        // held by the destination.
        val context = LocalContext.current

        Surface(
            modifier = Modifier
                .fillMaxSize()
                .background(TeldelorTheme.colorScheme.background),
            content = {
                LauncherContentLambda(
                    context = context,
                    launcher = this
                ).invoke()
            }
        )
    }
}
