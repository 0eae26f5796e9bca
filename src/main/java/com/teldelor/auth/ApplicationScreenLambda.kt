/*
 * Packages a call to Finish as a composable function object that can be passed as a value and
 * invoked later.
 */
package com.teldelor.auth

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

import com.teldelor.auth.refactor.common.ApplicationType
import com.teldelor.auth.refactor.common.models.SessionItem

class ApplicationScreenLambda(
    private val applicationType: ApplicationType,
    private val state: State<SessionItem?>,
    private val onEvent: (SessionItem) -> Unit,
    private val onBack: () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // onEvent becomes Finish's success callback and onBack its reset callback.
        Finish(
            applicationType = applicationType,
            sessionState = state,
            onSuccess = onEvent,
            onReset = onBack
        )
    }
}
