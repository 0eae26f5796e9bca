/*
 * Hosts the authentication screens in Compose through a NavHost that starts at "nav-auth", with
 * the graph built by NavGraphSetup. When a new intent arrives, its extras and data are merged into
 * the activity's current intent and the content is set again, so the screens read the updated
 * values.
 */
package com.teldelor.auth.refactor.ui

import android.content.Intent
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import com.teldelor.auth.NavGraphSetup
import com.teldelor.auth.ThemeContentLambda
import com.teldelor.components.screen.ThemedActivity

class AuthenticationActivity: ThemedActivity() {

    @Composable override fun OnInitViews() {
        val navController = rememberNavController()

        NavHost(
            navController = navController,
            startDestination = "nav-auth",
            builder = NavGraphSetup(navController, this)
        )
    }

    /**
     * Called when Intents are called with this activity.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        // Extras with the same key overwrite existing ones, while the data URI is replaced
        // outright, even when the new one is null.
        if (intent != null) {
            intent.extras?.let { this.intent.putExtras(it) }
            this.intent.data = intent.data
        }

        /** Reload the content with the updated intent. */
        setContent { ThemeContentLambda(this)() }
    }
}
