package com.teldelor.auth

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.updateChangedFlags

/**
 * `OpenLogin` कंपोजेबल को दिए गए कंपोज़र के साथ फिर से कॉल करता है।
 */
class StateContentLambda(
    private val expandedState: State<*>,
    private val collapsedState: State<*>,
    private val content: @Composable () -> Unit,
    private val changed: Int
) : (Composer, Int) -> Unit {
    /**
     * Recalls OpenLogin with the same states and content. The incoming flags are ignored, and the
     * stored changed flags gain their lowest bit.
     */
    override fun invoke(composer: Composer, flags: Int) {
        OpenLogin(expandedState, collapsedState, content, composer, updateChangedFlags(changed or 1))
    }
}
