/*
 * Stores the token of the chosen session in the shared state, wrapped as an OnLoadApplication.
 */
package com.teldelor.auth

import androidx.compose.runtime.MutableState
import com.teldelor.auth.refactor.common.models.SessionItem

/**
 * The in-projection accepts states typed to any supertype of OnLoadApplication.
 */
class SelectSessionLambda(
    private val tokenState: MutableState<in OnLoadApplication>
) : (SessionItem) -> Unit {

    override fun invoke(item: SessionItem) {
        tokenState.value = OnLoadApplication(item.token)
    }
}
