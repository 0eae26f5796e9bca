package com.teldelor.auth

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

/**
 * `HistoryHeader` कंपोजेबल को दिए गए कंपोज़र के साथ फिर से कॉल करता है।
 */
class ScreenContentLambda2(private val changed: Int) : (Composer, Int) -> Unit {
    /**
     * Ignores the incoming flags and passes the stored changed flags with the lowest bit set.
     */
    override fun invoke(composer: Composer, flags: Int) {
        HistoryHeader(composer, updateChangedFlags(changed or 1))
    }
}
