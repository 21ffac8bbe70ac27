/*
 * Draws a tier card's badge label as one line of small label-style text. It is colored onPrimary,
 * the theme color Material pairs with primary.
 */
package paywall

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// ─────────────────────────────────────────────────────────────────────────────
// BADGE TEXT — label shown on a tier card's badge
// ─────────────────────────────────────────────────────────────────────────────

@Composable
internal fun BadgeText(text: String) {
    // The 10dp side and 4dp top and bottom padding sits inside the Text, so the badge's size is
    // the label plus this inset.
    Text(
        text  = text,
        style = MaterialTheme.typography.labelSmall,
        color = MaterialTheme.colorScheme.onPrimary,
        modifier = Modifier
            .padding(horizontal = 10.dp, vertical = 4.dp)
    )
}
