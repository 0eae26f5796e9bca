/*
 * Captures a domain, an application type and two callbacks, and passes them unchanged to
 * ValidateApplication when invoked inside a composition.
 */
package com.teldelor.auth

import androidx.compose.runtime.Composable
import com.teldelor.auth.refactor.common.ApplicationType

internal class ApplicationTypeContent(
    private val domain: String,
    private val type: ApplicationType,
    private val onChange: (String) -> Unit,
    private val onClick: () -> Unit,
) {
    @Composable
    internal operator fun invoke() {
        ValidateApplication(
            domain,
            type,
            onChange,
            onClick
        )
    }
}
