package app.ui.history

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

object HistoryComposables {
    val completedBadgeContent: @Composable RowScope.() -> Unit = { Text("Completed") }
}
