/*
 * States of opening a URL in a Custom Tab, as a closed set, so a when over them must cover each
 * case; states before launch carry the URL, and only the launch state carries an Intent.
 */
package com.teldelor.components.views.customTabs

import android.content.Intent
import androidx.browser.customtabs.CustomTabsServiceConnection
import androidx.browser.customtabs.CustomTabsSession

sealed class CustomTabsState {
    data class OnInit(
        val url: String,
    ) : CustomTabsState()

    data class OnWarmUp(
        val url: String,
    ) : CustomTabsState()

    /**
     * The session may be null while the connection is still held.
     */
    data class OnServiceConnected(
        val url: String,
        val session: CustomTabsSession?,
        val connection: CustomTabsServiceConnection,
    ) : CustomTabsState()

    data class OnLaunch(
        val intent: Intent,
    ) : CustomTabsState()

    data object OnCanceled : CustomTabsState()
}
