package com.teldelor.auth

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.updateChangedFlags
import com.teldelor.auth.refactor.common.ApplicationType
import com.teldelor.core.LoginViewModel

/**
 * `LoginScreen` कंपोजेबल को दिए गए कंपोज़र के साथ फिर से कॉल करता है।
 */
class LoginScreenContentLambda(
    private val snackbarHostState: SnackbarHostState,
    private val viewModel: LoginViewModel?,
    private val hostApp: MutableState<*>,
    private val configuration: MutableState<*>,
    private val entityId: MutableState<*>,
    private val orgId: MutableState<*>,
    private val applicationType: ApplicationType,
    private val onAction: (String) -> Unit,
    private val onBack: () -> Unit,
    private val changed: Int,
    private val defaults: Int
) : (Composer, Int) -> Unit {
    /**
     * Forwards every captured argument in the same order as LoginScreen's parameters, including
     * the nullable view model and the application type. The incoming flags are ignored. The stored
     * changed flags are passed with their lowest bit set, and the defaults are passed as captured.
     */
    override fun invoke(composer: Composer, flags: Int) {
        LoginScreen(
            snackbarHostState,
            viewModel,
            hostApp,
            configuration,
            entityId,
            orgId,
            applicationType,
            onAction,
            onBack,
            composer,
            updateChangedFlags(changed or 1),
            defaults
        )
    }
}
