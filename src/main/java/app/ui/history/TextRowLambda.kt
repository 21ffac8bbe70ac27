package app.ui.history

import androidx.compose.runtime.Composable

class TextRowLambda(private val first: String, private val second: String, private val `$changed`: Int, private val kind: Int) {
    // kind 0 renders a health metric, any other kind a stat chip
    @Composable
    operator fun invoke() {
        // Both branches receive first and second unchanged and in the same order.
        when (kind) {
            0 -> HealthMetric(first, second)
            else -> StatChip(first, second)
        }
    }
}
