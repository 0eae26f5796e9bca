// updateChangedFlags is only published for compiler-generated restart lambdas
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.teldelor.auth

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.updateChangedFlags
import com.teldelor.core.CustomDomainViewModel

/**
 * Calls the `SaveOrganization` composable again with the given composer.
 */
class SaveOrganizationRestartLambda(
    private val viewModel: CustomDomainViewModel,
    private val saveEvent: DomainOnSaveOrganization,
    private val findData: MutableState<*>,
    private val defaultData: MutableState<*>,
    private val changed: Int
) : (Composer, Int) -> Unit {
    /**
     * Recomposes SaveOrganization from the captured view model and save event, ignoring the
     * incoming flags.
     */
    override fun invoke(composer: Composer, flags: Int) {
        val content: @Composable () -> Unit = { SaveOrganization(viewModel, saveEvent) }
        // Sets the lowest bit of the stored changed flags so the restarted call cannot skip, then
        // lets updateChangedFlags process them before running the content inline in this composer.
        composableLambdaInstance(0, true, content).invoke(composer, updateChangedFlags(changed or 1))
    }
}
