/*
 * Builds the body of the health correlations card. It shows a header row with a heart icon and a
 * 30-day title, then a full-width row with one metric for each average in healthData that is
 * present. Weight, sleep and steps appear in that order, each only when non-null, spaced evenly
 * across the width. When all three are missing, a placeholder line takes their place.
 */
package app.ui.history

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.solronor.zenfast.domain.model.HealthCorrelationData

class CorrelationsCardContent(private val healthData: HealthCorrelationData) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The null content description marks the heart icon as decorative, so
                // accessibility services skip it.
                Icon(
                    Icons.Default.Favorite, null,
                    Modifier.size(18.dp),
                    tint = MaterialTheme.colorScheme.primary
                )
                Spacer(Modifier.width(6.dp))
                Text(
                    "Health Correlations (30d)",
                    style = MaterialTheme.typography.titleSmall,
                    fontWeight = FontWeight.SemiBold
                )
            }
            Spacer(Modifier.height(12.dp))
            Row(
                Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.Top
            ) {
                // Formats with one decimal place in the default locale, so 72.46 renders as "72.5
                // kg"; sleep uses the same pattern with an "h" suffix.
                healthData.avgWeightKg?.let { HealthMetric("%.1f kg".format(it), "Avg weight") }
                healthData.avgSleepHours?.let { HealthMetric("%.1f h".format(it), "Avg sleep") }
                // The comma flag inserts locale grouping separators, so 8432 renders as "8,432"
                // under an English locale.
                healthData.avgDailySteps?.let { HealthMetric("%,d".format(it), "Avg steps") }
                // The placeholder appears only when every metric is null, so the row is never left
                // empty.
                if (healthData.avgWeightKg == null && healthData.avgSleepHours == null && healthData.avgDailySteps == null) {
                    Text(
                        "No data in Health Connect yet.",
                        style = MaterialTheme.typography.bodySmall,
                        color = MaterialTheme.colorScheme.onSurfaceVariant
                    )
                }
            }
        }
    }
}
