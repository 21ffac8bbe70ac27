/*
 * Renders the autophagy score as a centered column: a label, the current score written out of 100,
 * and, under one condition, the best score so far. Color, score and bestScore are fixed at
 * construction, so showing new values means building a new instance.
 */
package ui.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

private class AutophagyScoreBadgeContent(private val color: Color, private val score: Int, private val bestScore: Int) :
    @Composable
    () -> Unit {
    @Composable
    override fun invoke() {
        Column(
            modifier = Modifier.padding(horizontal = 20.dp, vertical = 10.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(2.dp)
        ) {
            Text(
                text = "🌿 Autophagy Score",
                color = color,
                style = MaterialTheme.typography.labelMedium
            )
            // The score is printed as given; nothing here clamps it to 0..100.
            Text(
                text = "$score / 100",
                color = color,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.headlineSmall
            )
            // The best line shows only when a best exists and the current score hasn't passed it:
            // score 40 with best 55 shows "Best: 55", while score 70 with best 55, or any score
            // with best 0, hides it.
            if (bestScore > 0 && bestScore >= score) {
                Text(
                    text = "Best: $bestScore",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall
                )
            }
        }
    }
}
