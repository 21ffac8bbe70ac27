/*
 * Holds a composable that draws the ShowChart icon, auto-mirrored for right-to-left layouts,
 * described as Correlation.
 */
package ui.home

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ShowChart
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

internal val toggleActionIcon: @Composable () -> Unit = {
    Icon(Icons.AutoMirrored.Filled.ShowChart, "Correlation")
}
