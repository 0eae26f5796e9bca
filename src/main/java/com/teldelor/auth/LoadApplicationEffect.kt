/*
 * Dispatches an OnLoadApplication selection according to its ApplicationType, and only the two
 * matched types cause anything to happen.
 */
package com.teldelor.auth

import com.teldelor.auth.refactor.common.ApplicationType
import com.teldelor.core.LoginAction
import com.teldelor.core.LoginViewModel

// Exceed hands the session straight back; social apps are loaded through the view model.
suspend fun LoadApplicationEffect(
    applicationType: ApplicationType,
    onResult: (session: String) -> Unit,
    selection: OnLoadApplication,
    viewModel: LoginViewModel?,
    applicationKey: String
) {
    // Any other type reaches the else branch and is ignored.
    when (applicationType) {

        ApplicationType.EXCEED -> onResult.invoke(selection.session)

        // The request uses the type's appName, applicationKey as domain and the selection's
        // session as token, and a null viewModel drops it.
        ApplicationType.SOCIAL -> viewModel?.call(
            action = LoginAction.LoadApplication(
                appName = applicationType.appName,
                domain = applicationKey,
                token = selection.session
            )
        )

        else -> Unit
    }
}
