/*
 * Shows the authentication launcher as the only screen of a Compose navigation graph, pointed at
 * the URL from getAuthenticationUrl. When the launcher's callback fires, its value is handed to
 * LauncherActivityOld and this activity's task is closed.
 */
package com.teldelor.exceed.refactor.features.launcher

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController

import com.teldelor.auth.refactor.ui.screens.launcher.Launcher
import com.teldelor.components.navigation.addDestination
import com.teldelor.components.screen.ThemedActivity
import com.teldelor.exceed.ui.main.launch.LauncherActivityOld

class LauncherActivity : ThemedActivity() {

    @Composable
    override fun OnInitViews() {
        val context = LocalContext.current
        val navController = rememberNavController()
        // The callback's argument goes straight to LauncherActivityOld.start, then finishAffinity
        // removes this activity and those below it in the task, so Back cannot return here.
        val launcher = Launcher(authenticationUrl = getAuthenticationUrl(), callback = {
            LauncherActivityOld.start(context, it)
            finishAffinity()
        })

        // The launcher's own route is the start destination.
        NavHost(navController = navController, startDestination = launcher.route) {
            addDestination(launcher, navController)
        }
    }
}
