/*
 * Shows a string with Material 3 Text. The color is always the theme's onBackground and the letter
 * spacing is always 0.1em. Callers can set only the modifier and alignment.
 */
package com.teldelor.components.views.text

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.em
import com.teldelor.components.theme.TeldelorTheme

@Composable
fun StyledText(
    text: String,
    modifier: Modifier = Modifier,
    textAlign: TextAlign? = null
) {
    Text(
        text = text,
        modifier = modifier,
        textAlign = textAlign,
        style = TextStyle(
            color = TeldelorTheme.colorScheme.onBackground,
            letterSpacing = 0.1.em
        )
    )
}
