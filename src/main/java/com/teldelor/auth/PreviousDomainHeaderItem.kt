/*
 * Renders PreviousDomainHeader as the content of a lazy list item; the item scope goes unused.
 */
package com.teldelor.auth

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

object PreviousDomainHeaderItem {

    @Composable
    operator fun LazyItemScope.invoke() {
        PreviousDomainHeader()
    }
}
