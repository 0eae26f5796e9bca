package com.teldelor.auth

import com.teldelor.core.LauncherAction
import com.teldelor.core.LauncherViewModel

class GetCurrentSessionLambda(
    private val viewModel: LauncherViewModel?
) : Function1<OnInit3, Unit> {

    /**
     * The OnInit3 argument is ignored; a null viewModel sends nothing.
     */
    override fun invoke(it: OnInit3) {
        viewModel?.call(
            action = LauncherAction.GetCurrentSession
        )
    }
}
