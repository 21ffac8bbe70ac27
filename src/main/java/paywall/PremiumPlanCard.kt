/*
 * Draws one plan you can buy as a card. The hero plan stands out with a thicker primary border and
 * the primary container colour. The caller supplies every text, the feature rows and the click
 * handler. The card holds no state of its own, so it redraws from its arguments alone.
 */
package paywall

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

/** One plan: its badge, price and features, and a buy button that shows "Owned" once [selected]. */
@Composable
fun PremiumPlanCard(
    title: String,
    price: String,
    subtitle: String,
    isHero: Boolean,
    badge: String?,
    selected: Boolean,
    billingBusy: Boolean,
    onSelect: () -> Unit,
    features: List<Pair<ImageVector, String>>
) {
    val shape = RoundedCornerShape(16.dp)
    // isHero switches three things together: the border width (2 dp or 1 dp), the border colour
    // and the container colour. The border and the card use the same 16 dp shape, so their corners
    // line up.
    Card(
        modifier = Modifier.fillMaxWidth().border(if (isHero) 2.dp else 1.dp,
            if (isHero) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.outlineVariant, shape),
        shape = shape,
        colors = CardDefaults.cardColors(containerColor = if (isHero) MaterialTheme.colorScheme.primaryContainer
            else MaterialTheme.colorScheme.surfaceVariant)
    ) {
        Column(Modifier.padding(20.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
            // A null badge leaves out the whole coloured row, not just its text.
            if (badge != null) {
                Row(Modifier.background(MaterialTheme.colorScheme.primary, RoundedCornerShape(8.dp))) { BadgeText(badge) }
            }
            Text(title, style = MaterialTheme.typography.titleLarge)
            Text(price, style = MaterialTheme.typography.headlineMedium)
            Text(subtitle, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
            // Each feature is an icon and a label. The icon has no content description because the
            // label beside it already says what it means.
            features.forEach { (icon, text) ->
                Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    Icon(icon, contentDescription = null, modifier = Modifier.size(18.dp))
                    Text(text, style = MaterialTheme.typography.bodyMedium)
                }
            }
            // The button is disabled while a billing call runs, so a second tap cannot start
            // another purchase. It is also disabled once the plan is owned. onSelect fires only
            // when both flags are false.
            Button(onClick = onSelect, enabled = !billingBusy && !selected, modifier = Modifier.fillMaxWidth()) {
                // When selected, the owned badge shows. Otherwise ButtonContent gets billingBusy,
                // the title and the price to label the button.
                if (selected) OwnedBadgeComposable() else ButtonContent(billingBusy, title, price)
            }
        }
    }
}
