/*
 * A composable callback that ignores the given URL and just calls onBack.
 */
package com.teldelor.auth

import androidx.compose.runtime.Composable

class WebViewCompleteLambda(private val onBack: () -> Unit) : @Composable (String) -> Unit {
    @Composable
    override fun invoke(url: String) {
        onBack()
    }
}
