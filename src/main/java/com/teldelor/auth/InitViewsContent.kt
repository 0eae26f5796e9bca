/*
 * Composable that only invokes OnInitViews on the given AuthenticationActivity.
 */
package com.teldelor.auth

import androidx.compose.runtime.Composable
import com.teldelor.auth.refactor.ui.AuthenticationActivity

@Composable
internal fun InitViewsContent(activity: AuthenticationActivity) {
    activity.OnInitViews()
}
