/*
 * Forwards each selected session item to the launcher's callback without changing it.
 */
package com.teldelor.auth

import com.teldelor.auth.refactor.common.models.SessionItem
import com.teldelor.auth.refactor.ui.screens.launcher.Launcher

class LauncherSessionCallback(
    private val launcher: Launcher
) : (SessionItem) -> Unit {

    override fun invoke(item: SessionItem) {
        launcher.callback(item)
    }
}
