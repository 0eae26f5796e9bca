package com.teldelor.auth

import androidx.compose.runtime.MutableState

internal class ItemSelectHandler(
    private val state: MutableState<AbstractParcelableNode>
) : (AbstractParcelableNode) -> Unit {
    override fun invoke(event: AbstractParcelableNode) {
        // Replaces the current node with the one passed in; none is kept.
        state.value = event
    }
}
