/*
 * Builds the paywall page as one centered, vertically scrolling column: a heading block, then
 * three plan cards, then a restore row and a closing note. All data comes from the caller. Each
 * plan gets a preformatted price string, a highlight State and a select callback, and one
 * billingBusy flag is shared by every card. Reading each State's value here means any highlight
 * change recomposes this screen. Apart from the scroll position, it holds no state and passes the
 * callbacks on unchanged.
 */
package paywall

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ShowChart
import androidx.compose.material.icons.filled.Biotech
import androidx.compose.material.icons.filled.CloudUpload
import androidx.compose.material.icons.filled.Download
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FitnessCenter
import androidx.compose.material.icons.filled.Nightlight
import androidx.compose.material.icons.filled.Psychology
import androidx.compose.material.icons.filled.Restaurant
import androidx.compose.material.icons.filled.Science
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.filled.Timer
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * When secondaryAction is null, its button and the dot before it are left out of the bottom row.
 */
@Composable
internal fun PaywallScreen(
    padding: PaddingValues,
    coreForeverPrice: String,
    billingBusy: Boolean,
    ultimateForeverPrice: String,
    aiCoachMonthlyPrice: String,
    coreHighlighted: State<Boolean>,
    onSelectCore: () -> Unit,
    ultimateHighlighted: State<Boolean>,
    onSelectUltimate: () -> Unit,
    aiCoachHighlighted: State<Boolean>,
    onSelectAiCoach: () -> Unit,
    onRestore: () -> Unit,
    secondaryAction: (() -> Unit)?
) {
    // Modifier order matters here. The caller's padding comes before verticalScroll and stays
    // fixed around the viewport. The 20dp and 16dp padding comes after it, so that spacing scrolls
    // with the content.
    Column(
        modifier   = Modifier
            .fillMaxSize()
            .padding(padding)
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 20.dp, vertical = 16.dp),
        verticalArrangement   = Arrangement.Top,
        horizontalAlignment   = Alignment.CenterHorizontally
    ) {
        // TextAlign.Center only affects lines that wrap, because the column already centers each
        // Text as a whole.
        Text(
            "Honest pricing.",
            fontSize = 28.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
        Text(
            text      = "No dark patterns. No cancel hell. No bullshit.",
            style     = MaterialTheme.typography.bodyLarge,
            color     = MaterialTheme.colorScheme.onSurfaceVariant,
            textAlign = TextAlign.Center,
            modifier  = Modifier.padding(top = 4.dp, bottom = 8.dp)
        )
        // The two paddings chain: 8dp on both sides, then 20dp below, which is the gap before the
        // first card.
        Text(
            "Free includes the 16:8 timer. Core unlocks everything. Everything adds AI.",
            style     = MaterialTheme.typography.bodySmall,
            color     = MaterialTheme.colorScheme.onSurfaceVariant,
            textAlign = TextAlign.Center,
            modifier  = Modifier
                .padding(horizontal = 8.dp)
                .padding(bottom = 20.dp)
        )

        // Only this card passes isHero = true. Each card gets its State's plain Boolean value as
        // selected. Its features are icon and text Pairs built with to.
        PremiumPlanCard(
            title       = "ZenFast Core",
            price       = coreForeverPrice,
            subtitle    = "one-time, yours forever",
            isHero      = true,
            badge       = "Most Popular",
            selected    = coreHighlighted.value,
            billingBusy = billingBusy,
            onSelect    = onSelectCore,
            features    = listOf(
                Icons.Default.Timer          to "Bulletproof timer — survives Doze mode & battery killers",
                Icons.Default.Science        to "Full Autophagy Engine — all 5 cellular phases, on-device",
                Icons.Default.Restaurant     to "All 6 fasting protocols — 16:8, 18:6, 20:4, OMAD, 5:2, Custom",
                Icons.AutoMirrored.Filled.ShowChart       to "Correlation dashboard — local, private, zero server cost",
                Icons.Default.Favorite       to "Women's cycle mode — phase-aware fasting adjustments",
                Icons.Default.Nightlight     to "Circadian rhythm mode + chronotype",
                Icons.Default.Download       to "Export your data — CSV, always yours",
                Icons.Default.FitnessCenter  to "Training sync — adjust window for workout days"
            )
        )
        // Gaps between cards come only from these Spacers, since Arrangement.Top adds no spacing.
        Spacer(Modifier.height(16.dp))
        // The second card is not a hero but has a badge. Its first feature restates that the first
        // plan is included.
        PremiumPlanCard(
            title       = "ZenFast Everything",
            price       = ultimateForeverPrice,
            subtitle    = "one-time, yours forever — Core + AI",
            isHero      = false,
            badge       = "Best Value",
            selected    = ultimateHighlighted.value,
            billingBusy = billingBusy,
            onSelect    = onSelectUltimate,
            features    = listOf(
                Icons.Default.Star        to "Everything in Core, forever",
                Icons.Default.Psychology  to "AI Coach — adapts to your fasting history",
                Icons.Default.CloudUpload to "Cloud backup & sync across devices",
                Icons.Default.Biotech     to "CGM integration — Stelo, Lingo, Libre overlay"
            )
        )
        Spacer(Modifier.height(16.dp))
        // This card passes badge = null, so the badge parameter must be nullable. Its two features
        // repeat the AI and cloud rows of the second card.
        PremiumPlanCard(
            title       = "AI Coach Monthly",
            price       = aiCoachMonthlyPrice,
            subtitle    = "per month — cancel any time in 2 taps",
            isHero      = false,
            badge       = null,
            selected    = aiCoachHighlighted.value,
            billingBusy = billingBusy,
            onSelect    = onSelectAiCoach,
            features    = listOf(
                Icons.Default.Psychology  to "AI Coach — adapts to your fasting history",
                Icons.Default.CloudUpload to "Cloud backup & sync across devices"
            )
        )

        // A 20dp gap separates the restore row from the last card.
        Spacer(Modifier.height(20.dp))

        // Items are centered vertically with 8dp between them, which spaces the dot evenly between
        // the two buttons.
        Row(
            verticalAlignment      = Alignment.CenterVertically,
            horizontalArrangement  = Arrangement.spacedBy(8.dp)
        ) {
            // Restore is offered whatever the other inputs are.
            TextButton(onClick = onRestore) {
                Text(
                    "Restore purchases",
                    style = MaterialTheme.typography.labelLarge,
                    color = MaterialTheme.colorScheme.primary
                )
            }
            // secondaryAction is a read-only parameter, so the null check smart-casts it and it
            // can be passed directly as onClick.
            if (secondaryAction != null) {
                Text("·", color = MaterialTheme.colorScheme.onSurfaceVariant)
                TextButton(onClick = secondaryAction) {
                    TextButtonLabelComposable(1)
                }
            }
        }

        // This note sits outside the Row, so it spans the column below the buttons and is centered
        // on its own.
        Text(
            text      = "Cancel AI Coach monthly any time from Google Play. Core and Everything are yours forever.",
            style     = MaterialTheme.typography.bodySmall,
            color     = MaterialTheme.colorScheme.onSurfaceVariant,
            textAlign = TextAlign.Center,
            modifier  = Modifier.padding(horizontal = 8.dp, vertical = 4.dp)
        )
    }
}
