/*
 * A composable object, invoked like a function, that shows the subdomain hint string resource as
 * text aligned to the end.
 */
package com.teldelor.auth

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

internal object SubdomainHintText {
    @Composable
    operator fun invoke() {
        Text(
            text = stringResource(R.string.domain_hint_subdomain),
            textAlign = TextAlign.End
        )
    }
}
