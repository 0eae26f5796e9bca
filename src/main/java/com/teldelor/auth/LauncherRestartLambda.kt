// updateChangedFlags is only published for compiler-generated restart lambdas
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.teldelor.auth

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.updateChangedFlags
import androidx.navigation.NavController
import com.teldelor.auth.refactor.ui.screens.launcher.Launcher

/**
 * Redraws the launcher's content when a recomposition restarts it. It holds the launcher,
 * navigation controller, bundle and caller-supplied flags needed for that redraw.
 */
class LauncherRestartLambda(
    val launcher: Launcher,
    val navController: NavController,
    val bundle: Bundle?,
    val flags: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        val content: @Composable () -> Unit = { launcher.OnLoadContent(navController, bundle) }
        // Wraps the content in a composable lambda instance with key 0 and tracking enabled. It
        // invokes that lambda with the stored flags or-ed with 1, after updateChangedFlags has
        // adjusted them.
        composableLambdaInstance(0, true, content).invoke(composer, updateChangedFlags(flags or 1))
    }
}
