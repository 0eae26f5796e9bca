package com.teldelor.auth

import androidx.compose.runtime.MutableState

/** Writes the given state into [state]. */
internal class MainStateSetter(private val state: MutableState<in MainState>)
	: (MainState) -> Unit {

	override fun invoke(state: MainState) {
		// The parameter shadows the property, so this.state is needed to reach the MutableState.
		this.state.value = state
	}

}
