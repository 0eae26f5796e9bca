// updateChangedFlags is only published for compiler-generated restart lambdas
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.teldelor.auth

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.updateChangedFlags

/**
 * Calls the `PreviousDomainHeader` composable again with the given composer.
 */
class PreviousDomainHeaderRestartLambda(private val changed: Int) : (Composer, Int) -> Unit {
    /**
     * Ignores the incoming flags and passes the stored changed flags with the lowest bit set.
     */
    override fun invoke(composer: Composer, flags: Int) {
        val content: @Composable () -> Unit = { PreviousDomainHeader() }
        composableLambdaInstance(0, true, content).invoke(composer, updateChangedFlags(changed or 1))
    }
}
