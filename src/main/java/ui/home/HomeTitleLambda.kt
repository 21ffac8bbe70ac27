/*
 * Holds a composable that renders the fixed title string in bold.
 */
package ui.home

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

internal val topBarTitle: @Composable () -> Unit = {
    Text("ZenFast", fontWeight = FontWeight.Bold)
}
