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
 * Restart callback that Compose invokes with a composer to recompose a destination's OnLoadContent
 * using the captured controller and bundle.
 */
class DomainRestartLambda(
    val screen: DomainDestination,
    val navController: NavController,
    val bundle: Bundle,
    val changedBits: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = { this.screen.OnLoadContent(this.navController, this.bundle) }
        // Flags come from the captured changedBits with bit 0 forced on, not from the changed
        // argument, and a new key-0 lambda instance is built on each invocation.
        composableLambdaInstance(0, true, content).invoke(composer, updateChangedFlags(this.changedBits or 1))
    }
}
