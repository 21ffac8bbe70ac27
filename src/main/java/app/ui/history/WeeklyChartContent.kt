/*
 * Draws a titled seven-day bar chart in which each DayBar becomes one column with an hours label,
 * a bar and a day label. Bar heights are scaled against the caller's maxHours. Bar colours come
 * from each day's level, and all text and the empty track use labelColor.
 */
package app.ui.history

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
internal fun WeeklyChartContent(
    days: List<DayBar>,
    labelColor: Color,
    maxHours: Double,
) {
    Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.Top) {
        Text("Last 7 days", style = MaterialTheme.typography.titleSmall, fontWeight = FontWeight.SemiBold)
        Spacer(Modifier.height(12.dp))
        // The row is bottom-aligned and gives each column weight 1f, so the columns share the
        // width equally with 8dp gaps between them.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(140.dp),
            verticalAlignment = Alignment.Bottom,
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Columns appear left to right in the order of the list.
            days.forEach { day ->
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.Bottom,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    val h = day.hoursFasted
                    // The hours label shows only for positive hours, and "%.0f" rounds it, so 15.6
                    // becomes "16h". String.format without a locale uses the device's default
                    // locale.
                    Text(
                        text = if (h > 0) String.format("%.0fh", h) else "",
                        style = MaterialTheme.typography.labelSmall,
                        color = labelColor,
                        fontSize = 10.sp,
                    )
                    Spacer(Modifier.height(2.dp))
                    // Bar chart drawn with a canvas.
                    Canvas(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(100.dp),
                    ) {
                        // The bar height is the day's share of maxHours times the canvas height.
                        // For example, 16h of a 24h maximum on a 150px canvas gives 100px.
                        // Negative hours are clamped to 0.
                        val barPx = ((day.hoursFasted / maxHours) * size.height).toFloat().coerceAtLeast(0f)
                        val radius = CornerRadius(6f, 6f)
                        // The faint track fills the whole canvas and is drawn first, so the
                        // coloured bar paints over it.
                        drawRoundRect(
                            color = labelColor.copy(alpha = 0.12f),
                            cornerRadius = radius,
                        )
                        // Days with no bar height show only the track.
                        if (barPx > 0f) {
                            // Setting the top at height minus barPx anchors the bar to the bottom
                            // edge.
                            drawRoundRect(
                                color = Color(day.level.colorArgb),
                                topLeft = Offset(0f, size.height - barPx),
                                size = Size(size.width, barPx),
                                cornerRadius = radius,
                            )
                        }
                    }
                    Spacer(Modifier.height(4.dp))
                    // The day label sits below the bar, separated by 4dp.
                    Text(
                        day.label,
                        style = MaterialTheme.typography.labelSmall,
                        color = labelColor,
                    )
                }
            }
        }
    }
}
