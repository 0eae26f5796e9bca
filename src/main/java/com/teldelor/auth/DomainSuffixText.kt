/*
 * Draws the auth domain string resource as a dot-prefixed suffix inside an animated-visibility
 * block, in the theme's on-background colour.
 */
package com.teldelor.auth

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import com.teldelor.components.theme.TeldelorTheme

internal object DomainSuffixText {
    @Composable
    internal fun AnimatedVisibilityScope.drawDomainSuffix() {
        // Kept to one line; a suffix too wide for its space is cut with an ellipsis instead of
        // wrapping.
        Text(
            text = ".${stringResource(R.string.auth_domain)}",
            color = TeldelorTheme.colorScheme.onBackground,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}
