/*
 * Adapts DomainScreen to a no-argument composable, so a caller can pass it as content while the
 * snackbar, view model, domain state and error state stay in the caller's hands.
 */
package com.teldelor.auth

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import com.teldelor.core.CustomDomainViewModel

class CustomDomainContentLambda(
    private val snackbarHostState: SnackbarHostState,
    private val viewModel: CustomDomainViewModel,
    private val domainState: MutableState<DomainState>,
    private val errorState: MutableState<List<String>>,
    private val onNavigate: (String) -> Unit,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Arguments are passed by position, so their order must match DomainScreen's parameter
        // order.
        DomainScreen(
            snackbarHostState,
            viewModel,
            domainState,
            errorState,
            onNavigate
        )
    }
}
