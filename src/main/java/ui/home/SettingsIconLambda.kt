/*
 * Holds a composable that draws the Settings icon with the content description Settings.
 */
package ui.home

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

internal val trailingActionIcon: @Composable () -> Unit = {
    Icon(Icons.Default.Settings, "Settings")
}
