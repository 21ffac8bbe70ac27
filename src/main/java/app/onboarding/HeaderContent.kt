/*
 * Draws the top of a lazy list item: a large emoji, the app name and a tagline centered together,
 * then a heading and a hint asking the user to pick a fasting protocol. As a LazyItemScope
 * extension it runs inside a lazy list item's content. It emits several children without a
 * wrapping layout of its own, so how the heading, hint and spacers after the Column are arranged
 * depends on where the caller places them.
 */
package app.onboarding

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

object HeaderContent {

    // ---- Reusable sub-composables -----------------------------------------

    @Composable
    fun LazyItemScope.HeaderContent() {
        // Only these three texts are centered, and because the Column fills the width, they center
        // against the full item width.
        Column(
            modifier            = Modifier.fillMaxWidth().padding(vertical = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Text(
                text     = "🌿",
                fontSize = 64.sp,
            )
            Text(
                text       = "ZenFast",
                style      = MaterialTheme.typography.headlineLarge,
                color      = MaterialTheme.colorScheme.primary,
                fontWeight = FontWeight.Bold,
            )
            Text(
                text      = "Fast smarter. Live longer.",
                style     = MaterialTheme.typography.titleMedium,
                color     = MaterialTheme.colorScheme.onSurfaceVariant,
                textAlign = TextAlign.Center,
            )
        }
        // Outside the Column there is no spacedBy, so these spacers set the gaps instead: 8dp
        // before the heading, 4dp before the hint and 8dp after it.
        Spacer(Modifier.height(8.dp))
        Text(
            text       = "Choose your fasting window",
            style      = MaterialTheme.typography.titleLarge,
            fontWeight = FontWeight.SemiBold,
        )
        Spacer(Modifier.height(4.dp))
        Text(
            text  = "Pick a protocol that fits your lifestyle. You can change it any time in Settings.",
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
        Spacer(Modifier.height(8.dp))
    }
}
