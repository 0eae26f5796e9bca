// updateChangedFlags is only published for compiler-generated restart lambdas
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.teldelor.auth

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.State
import androidx.compose.runtime.updateChangedFlags

/**
 * Calls the `OpenLogin` composable again with the given composer.
 */
class OpenLoginRestartLambda(
    private val expandedState: State<String>,
    private val collapsedState: State<Boolean>,
    private val content: (String, Boolean) -> Unit,
    private val changed: Int
) : (Composer, Int) -> Unit {
    /**
     * Recomposes OpenLogin with the captured states and callback; the incoming flags are ignored.
     */
    override fun invoke(composer: Composer, flags: Int) {
        val restart: @Composable () -> Unit = { OpenLogin(expandedState, collapsedState, content) }
        // The stored changed flags get their lowest bit set, which forces this call to recompose
        // instead of skipping, and they pass through updateChangedFlags before the lambda runs.
        composableLambdaInstance(0, true, restart).invoke(composer, updateChangedFlags(changed or 1))
    }
}
