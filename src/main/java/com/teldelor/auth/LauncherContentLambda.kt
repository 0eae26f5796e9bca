/*
 * Composable launcher content: it builds a launcher view model over an account data source, then
 * gives LauncherScreen the launcher's authentication URL, the application type looked up by
 * package name, a cancel action that closes the activity stack, and a session callback.
 */
package com.teldelor.auth

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.teldelor.auth.refactor.common.ApplicationType
import com.teldelor.auth.refactor.services.json.GsonJsonConverter
import com.teldelor.auth.refactor.sources.DefaultAccountDataSource
import com.teldelor.auth.refactor.ui.screens.launcher.Launcher
import com.teldelor.core.getLauncherViewModel

internal class LauncherContentLambda(
    private val context: Context,
    private val launcher: Launcher
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        val snackbarHostState = remember { SnackbarHostState() }

        // Remembered with no keys, so the view model and its data source survive recomposition but
        // are rebuilt if this content leaves and reenters composition.
        val viewModel = remember {
            getLauncherViewModel(
                accountDataSource = DefaultAccountDataSource(context, GsonJsonConverter),
            )
        }


        // The URL is captured once, while the session callback is keyed on launcher and rebuilt
        // when a different launcher is passed.
        LauncherScreen(
            authenticationUrl = remember { launcher.authenticationUrl },
            onCanceled = FinishAffinityAction(context),
            applicationType = remember {
                ApplicationType.findByApplicationId(context.packageName)
            },
            onAuthenticated = remember(launcher) { LauncherSessionCallback(launcher) },
            snackbarHostState = snackbarHostState,
            context = context,
            model = viewModel,
        )
    }
}
