/*
 * Lays out the content of a dismissable upgrade banner in one row: a two-line pitch on the left,
 * an upgrade text button, and a small close button. Both callbacks are stored at construction and
 * wired straight to the buttons, so the class keeps no state of its own and hiding the banner is
 * left to whoever supplies onDismissClick. The texts use onPrimaryContainer, which pairs with a
 * primaryContainer background that this row does not draw itself.
 */
package ui.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

private class FreeTrialBannerContent(private val onUpgradeClick: () -> Unit, private val onDismissClick: () -> Unit) :
    @Composable
    () -> Unit {
    @Composable
    override fun invoke() {
        Row(
            modifier = Modifier.padding(horizontal = 14.dp, vertical = 10.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            // weight(1f) lets the pitch take the width the two buttons leave over, so the buttons
            // keep their natural size at the right edge.
            Column(modifier = Modifier.weight(1f), horizontalAlignment = Alignment.Start, verticalArrangement = Arrangement.spacedBy(2.dp)) {
                Text(
                    text = "Want more?",
                    color = MaterialTheme.colorScheme.onPrimaryContainer,
                    fontWeight = FontWeight.SemiBold,
                    style = MaterialTheme.typography.titleSmall
                )
                Text(
                    text = "Unlock all 6 protocols + autophagy engine.",
                    color = MaterialTheme.colorScheme.onPrimaryContainer,
                    style = MaterialTheme.typography.bodySmall
                )
            }
            // onUpgradeClick runs as given, and the price in the button is a literal string.
            TextButton(onClick = onUpgradeClick) {
                Text(text = "Unlock — $9/mo")
            }
            // A 28dp button with a 16dp glyph keeps the close control small beside the text, and
            // "Dismiss" is what screen readers announce for it, since it has no visible label.
            IconButton(onClick = onDismissClick, modifier = Modifier.size(28.dp)) {
                Icon(
                    imageVector = Icons.Default.Close,
                    contentDescription = "Dismiss",
                    modifier = Modifier.size(16.dp)
                )
            }
        }
    }
}
