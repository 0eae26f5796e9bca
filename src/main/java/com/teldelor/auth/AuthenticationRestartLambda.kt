// updateChangedFlags is only published for compiler-generated restart lambdas
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.teldelor.auth

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.updateChangedFlags
import androidx.navigation.NavController

/**
 * Redraws the authentication destination's content when a recomposition restarts it. It keeps the
 * destination, controller, bundle and caller-supplied flags that the redraw needs.
 */
class AuthenticationRestartLambda(
    val destination: AuthenticationDestination,
    val navController: NavController,
    val bundle: Bundle?,
    val flags: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        val content: @Composable () -> Unit = { destination.OnLoadContent(navController, bundle) }
        // Wraps the content in a composable lambda instance with key 0 and tracking on. It then
        // invokes that lambda with the stored flags, or-ed with 1 and passed through
        // updateChangedFlags.
        composableLambdaInstance(0, true, content).invoke(composer, updateChangedFlags(flags or 1))
    }
}
