/*
 * Entry screen of the auth flow. It resolves the auth domain and application type from the
 * navigation arguments, falling back when they are missing, builds a launcher view model over a
 * Gson-backed account data source, and renders MainScreen. A failure goes through
 * NavigateToDomainLambda, while success sends the chosen domain to the landing destination. Each
 * derived value sits in remember, so it is computed once while the composable stays in
 * composition.
 */
package com.teldelor.auth

import android.content.Context
import android.os.Build
import android.os.Bundle
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavController
import com.teldelor.auth.refactor.common.ApplicationType
import com.teldelor.auth.refactor.services.json.GsonJsonConverter
import com.teldelor.auth.refactor.sources.DefaultAccountDataSource
import com.teldelor.components.navigation.goTo
import com.teldelor.core.getLauncherViewModel

@Suppress("FunctionName")
class MainContent(
    private val context: Context,
    private val arguments: Bundle?,
    private val navController: NavController
) {

    @Composable
    @Suppress("FunctionName")
    fun OnLoadContent() {
        val viewModel = remember { getLauncherViewModel(DefaultAccountDataSource(context, GsonJsonConverter)) }
        val snackbar = remember { SnackbarHostState() }
        val domain = remember {
            arguments?.getString("KEY_AUTH_DOMAIN") ?:
                ("https://".plus(context.getString(R.string.auth_domain)))
        }
        // API 33 and later use the class-typed getParcelable, older releases the reified one; with
        // nothing stored, the type is looked up by this app's package name.
        val application = remember {
            (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                arguments?.getParcelable("KEY_APPLICATION", ApplicationType::class.java)
            else
                arguments?.getParcelable<ApplicationType>("KEY_APPLICATION"))
                    ?: ApplicationType.findByApplicationId(context.packageName)
        }

        // The resolved domain is passed as applicationId, and the trailing lambda navigates to the
        // landing route with the chosen domain under KEY_AUTH_DOMAIN.
        MainScreen(
            snackbarHostState = snackbar,
            applicationType = application,
            viewModel = viewModel,
            applicationId = domain,
            onFailure = NavigateToDomainLambda(navController)
        ) { authDomain ->
            navController.goTo(
                LandingDestination.route,
                mapOf("KEY_AUTH_DOMAIN" to authDomain),
                true
            )
        }
    }
}
