// updateChangedFlags is only published for compiler-generated restart lambdas
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.teldelor.auth

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.updateChangedFlags
import com.teldelor.auth.refactor.common.ApplicationType
import com.teldelor.auth.refactor.common.models.OrganizationItem
import com.teldelor.auth.refactor.common.models.SessionItem
import com.teldelor.core.LoginViewModel

/**
 * Calls the `LoginScreen` composable again with the given composer.
 */
class LoginScreenRestartLambda(
    private val snackbarHostState: SnackbarHostState,
    private val viewModel: LoginViewModel?,
    private val loginState: MutableState<LoginState>,
    private val organizationState: MutableState<OrganizationItem?>,
    private val subdomainState: MutableState<String>,
    private val sessionState: MutableState<SessionItem?>,
    private val applicationType: ApplicationType,
    private val onSuccess: (SessionItem) -> Unit,
    private val onRestart: () -> Unit,
    private val changed: Int,
    private val defaults: Int
) : (Composer, Int) -> Unit {
    /**
     * Forwards every captured argument in the same order as LoginScreen's parameters, including
     * the nullable view model and the application type. The incoming flags are ignored. The stored
     * changed flags are passed with their lowest bit set; with every argument given, no default applies.
     */
    override fun invoke(composer: Composer, flags: Int) {
        val content: @Composable () -> Unit = {
            LoginScreen(
                snackbarHostState,
                viewModel,
                loginState,
                organizationState,
                subdomainState,
                sessionState,
                applicationType,
                onSuccess,
                onRestart
            )
        }
        composableLambdaInstance(0, true, content).invoke(composer, updateChangedFlags(changed or 1))
    }
}
