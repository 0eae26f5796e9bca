/*
 * Builds the landing screen: it keeps a snackbar host and a custom-domain view model across
 * recompositions, takes its initial state from the navigation arguments, and routes URL changes
 * through a navigation lambda.
 */
package com.teldelor.auth

import android.content.Context
import android.os.Bundle
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavController
import com.teldelor.components.common.rememberState
import com.teldelor.core.getCustomDomainViewModel

@Composable
fun LandingContent(
        context: Context,
        arguments: Bundle?,
        navController: NavController
) {
    val snackbar = remember { SnackbarHostState() }
    // Inside remember, the view model and its SecureLocalStorage are created once while this stays
    // in composition, not on every recomposition.
    val viewModel = remember { getCustomDomainViewModel(SecureLocalStorage(context)) }

    LandingScreen(
        snackbarHostState = snackbar,
        model = viewModel,
        state = rememberState(inputs = arrayOf(), init = AuthDomainProvider(arguments)),
        onUrlChange = NavigateWithDomainLambda(navController)
    )
}
