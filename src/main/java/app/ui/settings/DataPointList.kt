package app.ui.settings

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/** The texts of the settings rows and cards. */
object DataPointList {
    val firstItemHeadline: @Composable () -> Unit = { Text("Fasting notifications") }
    val firstItemSupporting: @Composable () -> Unit = { Text("Live timer and fast-complete alerts") }
    val secondItemHeadline: @Composable () -> Unit = { Text("Circadian mode") }
    val secondItemSupporting: @Composable () -> Unit = { Text("Align your eating window with your body clock") }
    val thirdItemHeadline: @Composable () -> Unit = { Text("Women's cycle mode") }
    val thirdItemSupporting: @Composable () -> Unit = { Text("Adjust fasting to your cycle phase") }
    val circadianInfoHeadline: @Composable () -> Unit = { Text("Best eating hours") }
    val circadianInfoSupporting: @Composable () -> Unit = { Text("Your chronotype sets when your eating window opens") }
    val cycleInfoHeadline: @Composable () -> Unit = { Text("Cycle-aware fasting") }
    val cycleInfoSupporting: @Composable () -> Unit = { Text("Your current phase adjusts the eating window") }
    val actionCardHeadline: @Composable () -> Unit = { Text("ZenFast Pro") }
    val actionCardSupporting: @Composable () -> Unit = { Text("Autophagy score, correlations and every mode") }
    val protocolInfoHeadline: @Composable () -> Unit = { Text("Fasting protocols") }
    val protocolInfoSupporting: @Composable () -> Unit = { Text("Change your protocol at any time") }

    val actionCardContent: @Composable ColumnScope.() -> Unit = {
        Column(Modifier.padding(16.dp)) {
            Text("Upgrade to Pro", style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold)
            Text("Autophagy score, correlations and every mode", style = MaterialTheme.typography.bodyMedium)
        }
    }

    val highlightCardContent: @Composable ColumnScope.() -> Unit = {
        Column(Modifier.padding(16.dp)) {
            Text("ZenFast Pro", style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold)
            Text("One-time purchase, yours forever", style = MaterialTheme.typography.bodyMedium)
        }
    }
}
