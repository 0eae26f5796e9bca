/*
 * Registers the authentication screen under the "oauth" route. It renders that screen as a
 * full-size Surface painted with the theme background. The Surface content is the authentication
 * content built from the navigation bundle and controller.
 */
package com.teldelor.auth

import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import androidx.compose.ui.Modifier
import com.teldelor.components.navigation.BaseDestination
import com.teldelor.components.theme.TeldelorTheme

object AuthenticationDestination : BaseDestination("oauth") {

    /**
     * Equality is by type, so any AuthenticationDestination reference compares equal to this
     * object.
     */
    override fun equals(other: Any?): Boolean = this === other || other is AuthenticationDestination

    override fun hashCode(): Int = -352867002

    override fun toString(): String = "Authentication"

    @Composable
    override fun OnLoadContent(
        navController: NavController,
        bundle: Bundle?,
    ) {
        Surface(
            modifier = Modifier.fillMaxSize().background(TeldelorTheme.colorScheme.background),
            content = { AuthenticationContentLambda(bundle, navController)() }
        )
    }
}
