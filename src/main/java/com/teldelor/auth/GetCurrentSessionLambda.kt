package com.teldelor.auth

import com.teldelor.core.LauncherAction
import com.teldelor.core.LauncherViewModel

class GetCurrentSessionLambda(
    private val viewModel: LauncherViewModel?
) : Function1<LauncherOnInit, Unit> {

    /**
     * The LauncherOnInit argument is ignored; a null viewModel sends nothing.
     */
    override fun invoke(state: LauncherOnInit) {
        viewModel?.call(
            action = LauncherAction.GetCurrentSession
        )
    }
}
