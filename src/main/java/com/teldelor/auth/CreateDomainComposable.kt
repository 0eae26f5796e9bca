/*
 * Wraps the domain-creation effect in a composable function object that can be passed where a
 * no-argument composable is expected.
 */
package com.teldelor.auth

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.teldelor.core.CustomDomainViewModel

class CreateDomainComposable(
    private val viewModel: CustomDomainViewModel?,
    private val domainState: OnCreateDomain
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Keyed on domainState, so the effect starts again only when a different state object
        // arrives.
        LaunchedEffect(domainState) {
            CreateDomainEffect(viewModel, domainState)
        }
    }
}
