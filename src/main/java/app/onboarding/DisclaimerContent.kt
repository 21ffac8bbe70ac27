/*
 * Lays out a disclaimer card's contents in one padded, evenly spaced column: a bold heading, an
 * intro line, a bulleted list of conditions under which the app should not be used, and a closing
 * line of advice. As a ColumnScope extension it must be called from within another Column's
 * content, though it places all of its text inside its own inner Column.
 */
package app.onboarding

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

object DisclaimerContent {
    // ---- Disclaimer card ------------------------------------------------

    @Composable
    fun ColumnScope.DisclaimerContent() {
        // The 10dp spacedBy gap falls between every child, including each bullet row, so the list
        // needs no separate spacers.
        Column(
            modifier              = Modifier.padding(16.dp),
            verticalArrangement   = Arrangement.spacedBy(10.dp),
            horizontalAlignment   = Alignment.Start,
        ) {
            Text(
                text       = "ZenFast is a wellness tool, not a medical device.",
                fontWeight = FontWeight.SemiBold,
                style      = MaterialTheme.typography.bodyLarge,
            )
            Text(
                text  = "Intermittent fasting may not be suitable for everyone. Do not use this app if you:",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium,
            )
            // Each string becomes its own Row, in this order, so adding or removing a condition
            // only means editing this list.
            listOf(
                "Are pregnant or breastfeeding",
                "Have a history of eating disorders",
                "Have diabetes or blood sugar regulation issues",
                "Are under 18 years of age",
                "Have any condition affected by caloric restriction",
            ).forEach { item ->
                Row(
                    verticalAlignment   = Alignment.Top,
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    // Top alignment keeps the bullet beside the first line when a long item wraps
                    // onto several lines.
                    Text(
                        text  = "•",
                        color = MaterialTheme.colorScheme.primary,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                    Text(
                        text  = item,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                }
            }
            // Medium weight sets this closing advice apart from the regular-weight list above it.
            Text(
                text       = "Always consult a qualified healthcare professional before starting any fasting regimen, especially if you have an existing medical condition or take medication.",
                fontWeight = FontWeight.Medium,
                style      = MaterialTheme.typography.bodyMedium,
            )
        }
    }
}
