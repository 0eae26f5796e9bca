package com.teldelor.auth

import androidx.compose.runtime.MutableState

class ResetStateAction2(private val stateHolder: MutableState<AuthArgs?>) : () -> Unit {

    override fun invoke() {
        // Sets DefaultAuthArgs rather than null, so the state stays non-null after a reset.
        stateHolder.value = DefaultAuthArgs
    }
}
