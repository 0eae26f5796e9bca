// updateChangedFlags is only published for compiler-generated restart lambdas
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.teldelor.auth

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.updateChangedFlags

/**
 * Calls the `ValidateDomain` composable again with the given composer.
 */
class ValidateDomainRestartLambda(
    private val uiState: UrlPartsAction,
    private val domain: String,
    private val onAction: (String) -> Unit,
    private val onBack: () -> Unit,
    private val changed: Int,
    private val defaults: Int
) : (Composer, Int) -> Unit {
    /**
     * Recomposes ValidateDomain with the captured UI state, the domain and both callbacks, in
     * parameter order; the incoming flags are ignored.
     */
    override fun invoke(composer: Composer, flags: Int) {
        val content: @Composable () -> Unit = { ValidateDomain(uiState, domain, onAction, onBack) }
        // The lowest bit set on the stored changed flags forces the restarted call to run rather
        // than skip; the result goes through updateChangedFlags first.
        composableLambdaInstance(0, true, content).invoke(composer, updateChangedFlags(changed or 1))
    }
}
