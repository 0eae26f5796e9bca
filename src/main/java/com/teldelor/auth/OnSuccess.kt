package com.teldelor.auth

import com.teldelor.auth.refactor.common.models.SessionItem

/**
 * A success event that carries a session (SessionItem).
 */
data class OnSuccess(val session: SessionItem) : LauncherState()
