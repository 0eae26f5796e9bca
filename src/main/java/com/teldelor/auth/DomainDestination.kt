/*
 * Defines the screen registered under the "domain" route, which fills the available space with a
 * themed surface and loads the domain content into it. A shared instance in the companion object
 * lets callers refer to the destination without building new ones.
 */
package com.teldelor.auth

import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController
import com.teldelor.components.navigation.BaseDestination
import com.teldelor.components.theme.TeldelorTheme

class DomainDestination : BaseDestination("domain") {

    companion object {

        @JvmField
        val instance = DomainDestination()
    }

    @Composable
    override fun OnLoadContent(navController: NavController, bundle: Bundle?) {
        val context = LocalContext.current

        Surface(
            modifier = Modifier
                .fillMaxSize()
                .background(TeldelorTheme.colorScheme.surface),
            content = { DomainLoadContentLambda(context = context, navController = navController)(currentComposer, 0) }
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The class holds no state, so any two instances compare equal.
        if (other !is DomainDestination) return false

        return true
    }

    /**
     * A fixed value keeps hashCode consistent with equals, which treats every instance as equal.
     */
    override fun hashCode(): Int {
        return 774333894
    }

    override fun toString(): String {
        return "Domain"
    }
}
