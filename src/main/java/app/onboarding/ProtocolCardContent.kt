/*
 * Lays out the body of a fasting protocol card. A header row holds the protocol name, its fasting
 * and eating hours and a percentage badge. Below it come the description, a rounded progress bar
 * and three tick labels. All colors come from the caller: the accent tints the badge, the hours
 * text, the bar and the middle tick, while textColor drives the description, the bar track and the
 * outer ticks.
 */
package app.onboarding

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.solronor.zenfast.domain.model.FastingProtocol

/* ---------- Sub-composables ---------- */

/** Protocol content rendered inside [ProtocolCard]. */
@Composable
internal fun ColumnScope.ProtocolCardContent(
    protocol: FastingProtocol,
    textColor: Color,
    progress: Float,
    accentColor: Color
) {
    // The inner column adds 16dp of padding and leaves a 10dp gap between the header, the
    // description, the bar and the tick row.
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        // Header + badge
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column {
                Text(
                    text = protocol.displayName,
                    style = MaterialTheme.typography.headlineSmall,
                    fontWeight = FontWeight.Bold
                )
                // For example, a protocol with fastingHours 16 and eatingHours 8 renders as "16h
                // fast · 8h eating" in the accent color.
                Text(
                    text = "${protocol.fastingHours}h fast · " +
                        "${protocol.eatingHours}h eating",
                    style = MaterialTheme.typography.labelMedium,
                    color = accentColor
                )
            }
            // The badge background is the accent at 12% alpha, so it reads as a light tint behind
            // the accent-colored label.
            Surface(
                color = accentColor.copy(alpha = 0.12f),
                shape = MaterialTheme.shapes.small
            ) {
                // accentColor.value is the packed ULong color, and toLong keeps its bits as a
                // Long. The call returns a lambda, which the trailing () invokes at once inside
                // the Surface.
                PercentLabelLambda(progress, accentColor.value.toLong())()
            }
        }

        Text(
            text = protocol.description,
            style = MaterialTheme.typography.bodyMedium,
            color = textColor
        )

        // Progress bar + tick labels
        val progressLambda = remember(progress) { { progress } }
        // progressLambda is remembered with progress as its key, so the same lambda is reused
        // across recompositions until progress changes. The lambda overload of the indicator reads
        // the value when it draws.
        LinearProgressIndicator(
            progress = progressLambda,
            modifier = Modifier.fillMaxWidth().height(8.dp),
            color = accentColor,
            trackColor = textColor.copy(alpha = 0.15f),
            strokeCap = StrokeCap.Round
        )

        // SpaceBetween pins "0h" and "24h" to the edges and leaves equal gaps on either side of
        // the fasting label.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            Text("0h", style = MaterialTheme.typography.labelSmall, color = textColor)
            Text(
                text = "${protocol.fastingHours}h fasting",
                style = MaterialTheme.typography.labelSmall,
                color = accentColor
            )
            Text(
                text = "24h",
                style = MaterialTheme.typography.labelSmall,
                color = textColor
            )
        }
    }
}
