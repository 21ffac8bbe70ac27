/*
 * Draws an "Owned" marker inside a Row: a 16dp check icon, an 8dp gap, then semibold text.
 */
package paywall

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * The RowScope receiver means this can only be called inside a Row, so its three children sit side
 * by side.
 */
@Composable
internal fun RowScope.OwnedBadgeComposable() {
    // The icon has no content description because the "Owned" text beside it carries the meaning.
    Icon(
        imageVector = Icons.Default.Check,
        contentDescription = null,
        modifier = Modifier.size(16.dp)
    )
    Spacer(modifier = Modifier.width(8.dp))
    Text("Owned", fontWeight = FontWeight.SemiBold)
}
