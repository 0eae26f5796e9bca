/*
 * Failure callback that sets the main state holder to AuthArgs, whatever it held before.
 */
package com.teldelor.auth

import androidx.compose.runtime.MutableState

class SetAuthArgsAction(private val stateHolder: MutableState<in AuthArgs>) : () -> Unit {

    override fun invoke() {
        stateHolder.value = AuthArgs
    }
}
