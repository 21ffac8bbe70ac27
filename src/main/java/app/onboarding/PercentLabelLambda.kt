/*
 * Shows a bold percentage label for a progress fraction, coloured from a packed Compose colour
 * value.
 */
package app.onboarding

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

class PercentLabelLambda(private val fraction: Float, private val color: Long) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // toInt truncates after scaling, so 0.678 gives 67, and a fraction above 1 gives more than
        // 100.
        val pct = (fraction * 100).toInt()
        Text(
            text       = "$pct%",
            modifier   = Modifier.padding(horizontal = 10.dp, vertical = 4.dp),
            color      = Color(color.toULong()),
            fontWeight = FontWeight.Bold,
            style      = MaterialTheme.typography.labelLarge
        )
    }
}
