/*
 * Lists every AutophagyLevel in declaration order across one row, spaced out to the edges. The
 * level that AutophagyEngine gives for the elapsed hours is shown bold in its own colour, and the
 * others are faded to half alpha.
 */
package ui.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import autophagy.AutophagyLevel
import calculators.AutophagyEngine

/** The five phases in order, the one reached after [elapsedHours] marked in its colour. */
@Composable
fun PhaseTimeline(elapsedHours: Float) {
    // remember keeps one engine per composition instead of creating one on every recomposition.
    // Only the level lookup runs each time.
    val current = remember { AutophagyEngine() }.autophagyLevelFor(elapsedHours.toDouble())
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
        AutophagyLevel.entries.forEach { level ->
            Text(
                text = level.title,
                style = MaterialTheme.typography.labelSmall,
                color = if (level == current) Color(level.color) else MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.5f),
                fontWeight = if (level == current) FontWeight.Bold else FontWeight.Normal
            )
        }
    }
}
