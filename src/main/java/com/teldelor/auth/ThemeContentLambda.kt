package com.teldelor.auth

import androidx.compose.runtime.Composable

import com.teldelor.auth.refactor.ui.AuthenticationActivity
import com.teldelor.components.theme.TeldelorTheme

class ThemeContentLambda(private val activity: AuthenticationActivity) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // OnInitViews runs inside TeldelorTheme, so the theme's values apply to its content.
        TeldelorTheme {
            activity.OnInitViews()
        }
    }
}
