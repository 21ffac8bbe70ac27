/*
 * Renders an evenly spaced row of three stat chips for the history list: total sessions, the
 * completed count with a check mark, and the formatted average duration.
 */
package app.ui.history

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class HistorySummaryRow(private val completedCount: Int, private val averageDuration: Long, private val sessions: State<*>) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        Row(
            Modifier.fillMaxWidth().padding(vertical = 4.dp),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.Top
        ) {
            // The cast requires the state's value to be a List. Reading value during composition
            // makes the total update whenever that state changes.
            StatChip("Total", "${(sessions.value as List<*>).size} fasts")
            StatChip("Completed", "$completedCount ✓")
            StatChip("Avg", formatDuration(averageDuration))
        }
    }
}
