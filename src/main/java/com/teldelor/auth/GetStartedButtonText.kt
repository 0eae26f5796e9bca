/*
 * Renders the localized get-started label inside a row scope, such as a button's content, using
 * the shared buttonTextStyle.
 */
package com.teldelor.auth

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

internal object GetStartedButtonText {
    @Composable
    internal operator fun RowScope.invoke() {
        Text(
            text = stringResource(R.string.domain_btn_get_started),
            style = buttonTextStyle
        )
    }
}
