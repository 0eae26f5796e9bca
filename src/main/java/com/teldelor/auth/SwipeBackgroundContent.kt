/*
 * Draws the background behind a swipe-to-dismiss row. It reads the dismiss state's target value
 * and animates two things from it: the background color and the scale of a delete icon. While the
 * target is Default, the background uses the theme's background color and the icon is scaled to
 * zero. For any other target, the background turns to the error color and the icon grows to full
 * size.
 */
package com.teldelor.auth

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.DismissState
import androidx.compose.material3.DismissValue
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.unit.dp
import com.teldelor.components.theme.TeldelorTheme

@OptIn(ExperimentalMaterial3Api::class)
class SwipeBackgroundContent(
    private val dismissState: DismissState
) : @Composable (RowScope) -> Unit {

    @Composable
    override fun invoke(rowScope: RowScope) {
        // Follows targetValue instead of the settled value, so the color changes during the swipe
        // and does not wait for it to finish.
        val backgroundColor by animateColorAsState(
            when (dismissState.targetValue) {
                DismissValue.Default -> TeldelorTheme.colorScheme.background
                else -> TeldelorTheme.colorScheme.error
            }, label = ""
        )
        // A scale of 0f hides the icon, and the animation runs from there to 1f as the target
        // leaves Default.
        val iconScale by animateFloatAsState(
            if (dismissState.targetValue == DismissValue.Default) 0f else 1f, label = ""
        )


        // The icon sits at the end of the row, 24dp in from the edge.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(backgroundColor)
                .padding(horizontal = 24.dp, vertical = 0.dp),
            contentAlignment = Alignment.CenterEnd
        ) {
            Icon(
                imageVector = Icons.Default.Delete,
                contentDescription = "Delete Icon",
                modifier = Modifier.scale(iconScale),
                tint = TeldelorTheme.colorScheme.onError
            )
        }
    }
}
