package com.teldelor.auth

import androidx.compose.runtime.State
import com.teldelor.auth.refactor.common.models.SessionItem

/** Hands the session of the current [OnSuccess] state to [onSuccess]. */
internal suspend fun LauncherSuccessEffect(onSuccess: (SessionItem) -> Unit, state: State<LauncherState?>) {

    // The state must hold an OnSuccess; any other value, null included, makes this cast throw
    // ClassCastException.
    val success = state.value as OnSuccess

    onSuccess(success.session)
}
