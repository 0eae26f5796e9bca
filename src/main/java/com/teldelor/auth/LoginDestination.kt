/*
 * Navigation destination registered as "login" with a second pattern carrying token and userId
 * placeholders. Its content builds a login view model over secure storage and an account data
 * source, seeds the login state from the arguments, and resolves the application type before
 * showing LoginScreen. Success restarts the app, and a restart goes to a route through the nav
 * controller.
 */
package com.teldelor.auth

import android.os.Build
import android.os.Bundle
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController

import com.teldelor.auth.refactor.common.ApplicationType
import com.teldelor.auth.refactor.services.json.GsonJsonConverter
import com.teldelor.auth.refactor.sources.DefaultAccountDataSource
import com.teldelor.components.common.rememberState
import com.teldelor.components.navigation.BaseDestination
import com.teldelor.core.getLoginViewModel

object LoginDestination : BaseDestination(
    "login",
    listOf("authentication/success/{token}?user_id={userId}")
) {
    override fun toString(): String {
        return "Login"
    }

    @Composable
    override fun OnLoadContent(navController: NavController, arguments: Bundle?) {
        val context = LocalContext.current
        val snackbarHostState = remember { SnackbarHostState() }
        // Remembered with no keys, so storage and data source are created once while this content
        // stays composed.
        val viewModel = remember {
            getLoginViewModel(
                preferences = SecureLocalStorage(context),
                accountDataSource = DefaultAccountDataSource(context, GsonJsonConverter)
            )
        }

        // The starting login state comes from DeepLinkLambda over the arguments, which may be
        // null.
        val state = rememberState<LoginState>(arrayOf(), init = DeepLinkLambda(arguments))

        LoginScreen(
            snackbarHostState = snackbarHostState,
            viewModel = viewModel,
            loginState = state,
            // Application type from the arguments, else from the package name
            applicationType = remember {
                (if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    // Below API 33 the untyped getParcelable is used; from 33 on, the overload
                    // that takes the class.
                    arguments?.getParcelable<ApplicationType>("KEY_APPLICATION")
                } else {
                    arguments?.getParcelable(
                        "KEY_APPLICATION",
                        ApplicationType::class.java
                    )
                }) ?: ApplicationType.findByApplicationId(context.packageName)
            },
            onSuccess = RestartAppLambda(context),
            onRestart = GoToRouteLambda(navController)
        )
    }

    /**
     * Being an object there is only one instance, so equality is just a type check and the fixed
     * hashCode stays consistent with it.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoginDestination) return false

        return true
    }

    override fun hashCode(): Int {
        return 1229889276
    }
}
