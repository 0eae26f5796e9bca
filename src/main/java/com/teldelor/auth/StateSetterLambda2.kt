package com.teldelor.auth

import androidx.compose.runtime.MutableState

class StateSetterLambda2(private val state: MutableState<AbstractParcelableEntry>) :
    Function1<AbstractParcelableEntry, Unit> {
    /**
     * Assigning the value makes Compose readers of this state recompose.
     */
    override fun invoke(newState: AbstractParcelableEntry) {
        state.value = newState
    }
}
