/*
 * Gives each subclass Compose content made of its OnInitViews, wrapped in TeldelorTheme, so
 * subclasses supply only that composable.
 */
package com.teldelor.components.screen

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import com.teldelor.components.theme.TeldelorTheme

/**
 * An activity whose content is its OnInitViews, composed inside TeldelorTheme.
 */
abstract class ThemedActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { TeldelorTheme { OnInitViews() } }
    }

    /**
     * Runs as the activity's whole content, inside the app theme.
     */
    @Composable
    abstract fun OnInitViews()
}
