/*
 * Returns a fixed 24 dp threshold in pixels whatever the total distance, so a density of 2 gives
 * 48 px.
 */
package com.teldelor.auth

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp

object DismissThresholdLambda : (Density, Float) -> Float {
    override fun invoke(
        density: Density,
        totalDistance: Float,
    ): Float =
        with(density) {
            24.dp.toPx()
        }
}
