package com.teldelor.auth

import androidx.compose.runtime.MutableState

/** Writes the given [SelectionState] into [state]. */
internal class SetStateAction(private val state: MutableState<SelectionState?>)
	: (SelectionState) -> Unit {

	override fun invoke(state: SelectionState) {
		// The parameter shadows the property, so this.state is needed to reach the MutableState.
		this.state.value = state
	}

}
