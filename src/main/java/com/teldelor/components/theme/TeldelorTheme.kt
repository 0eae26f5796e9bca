/*
 * Wraps content in MaterialTheme with Material 3's default light colour scheme, and reads that
 * scheme back through the TeldelorTheme object.
 */
package com.teldelor.components.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

val lightestGray = Color(0xFFEEEEEE)

@Composable
fun TeldelorTheme(content: @Composable () -> Unit) {
    MaterialTheme(colorScheme = lightColorScheme(), content = content)
}

object TeldelorTheme {
    val colorScheme: ColorScheme
        /**
         * Callable only from composable code.
         */
        @Composable get() = MaterialTheme.colorScheme
}
