package com.teldelor.auth

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

/**
 * `ValidateDomain` कंपोजेबल को दिए गए कंपोज़र के साथ फिर से कॉल करता है।
 */
class DomainContentLambda(
    private val uiState: ValidateDomainState,
    private val domain: String,
    private val onAction: (String) -> Unit,
    private val onBack: () -> Unit,
    private val changed: Int,
    private val defaults: Int
) : (Composer, Int) -> Unit {
    /**
     * The incoming flags are ignored. The stored changed flags are passed with their lowest bit
     * set, and the stored defaults are passed unchanged.
     */
    override fun invoke(composer: Composer, flags: Int) {
        ValidateDomain(uiState, domain, onAction, onBack, composer, updateChangedFlags(changed or 1), defaults)
    }
}
