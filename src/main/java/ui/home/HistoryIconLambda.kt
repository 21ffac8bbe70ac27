/*
 * Holds a composable that draws the DateRange icon with the content description History.
 */
package ui.home

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

internal val primaryActionIcon: @Composable () -> Unit = {
    Icon(Icons.Default.DateRange, "History")
}
