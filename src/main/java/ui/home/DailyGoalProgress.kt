/*
 * Shows a count against a goal above a 6 dp bar, and passes the fill percentage to
 * ProgressBarDrawLambda.
 */
package ui.home

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import calculators.ProgressState

@Composable
fun DailyGoalProgress(current: Int, goal: Int) {
    val primary = MaterialTheme.colorScheme.primary
    // Percent of the goal, capped at 100. For example, 3 of 4 gives 75 and 5 of 4 gives 100. A
    // goal of 0 or below gives 0 instead of dividing by it.
    val percent = if (goal > 0) (current * 100f / goal).coerceAtMost(100f) else 0f
    Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Text("$current / $goal", style = MaterialTheme.typography.labelSmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
        Canvas(Modifier.fillMaxWidth().height(6.dp), onDraw = ProgressBarDrawLambda(primary, ProgressState(percent), primary))
    }
}
