/*
 * Draws the content row of a locked teaser for the autophagy feature: a lock icon, a title with a
 * one-line description, and a price label at the end. The instance is itself a composable function
 * value, so it can be passed wherever a @Composable () -> Unit content slot is expected. The one
 * color given at construction tints the icon and both texts, while the price label takes the
 * theme's primary color instead.
 */
package ui.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

private class AutophagyLockedCardContent(private val color: Color) :
    @Composable
    () -> Unit {
    @Composable
    override fun invoke() {
        Row(
            modifier = Modifier.padding(horizontal = 14.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // With a null contentDescription, accessibility services treat the lock as decorative,
            // so the title text carries the meaning.
            Icon(
                imageVector = Icons.Default.Lock,
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = color
            )
            // weight(1f) gives this column all the row width left after the icon and the price, so
            // a long description wraps here rather than pushing the price off the row.
            Column(modifier = Modifier.weight(1f), horizontalAlignment = Alignment.Start, verticalArrangement = Arrangement.spacedBy(2.dp)) {
                Text(
                    text = "Autophagy Engine",
                    color = color,
                    fontWeight = FontWeight.SemiBold,
                    style = MaterialTheme.typography.titleSmall
                )
                Text(
                    text = "Track all 5 cellular phases in real time",
                    color = color,
                    style = MaterialTheme.typography.bodySmall
                )
            }
            // The price is a literal in the label text.
            Text(
                text = "Unlock in Core — $29",
                color = MaterialTheme.colorScheme.primary,
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.labelMedium
            )
        }
    }
}
