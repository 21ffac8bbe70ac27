/*
 * Builds the settings screen from the SettingsViewModel's state flows, plus a legal footer.
 * SettingsScreen collects each preference as lifecycle-aware Compose state. A value written to
 * DataStore comes back through these flows and recomposes the screen. It passes the values and the
 * view model's setter references down to SettingsContent, inside a Scaffold whose top bar gets the
 * back callback. LegalFooter stands on its own: it shows a disclaimer, two links opened through
 * ACTION_VIEW intents, and a version label.
 */
package app.ui.settings

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

/**
 * hiltViewModel() supplies the default view model, and a caller can pass its own instance instead.
 */
@Composable
fun SettingsScreen(
    onBack: () -> Unit,
    onNavigatePaywall: () -> Unit,
    viewModel: SettingsViewModel = hiltViewModel()
) {
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED. Together
    // with WhileSubscribed(5_000) in the view model, this lets the DataStore flows stop after five
    // seconds off screen. Until DataStore emits, each value is the view model's initial default.
    val fastingProtocol by viewModel.fastingProtocol.collectAsStateWithLifecycle()
    val notificationsEnabled by viewModel.notificationsEnabled.collectAsStateWithLifecycle()
    val darkModeEnabled by viewModel.darkModeEnabled.collectAsStateWithLifecycle()
    val chronotype by viewModel.chronotype.collectAsStateWithLifecycle()
    val circadianModeEnabled by viewModel.circadianModeEnabled.collectAsStateWithLifecycle()
    val womensModeEnabled by viewModel.womensModeEnabled.collectAsStateWithLifecycle()
    val cyclePhase by viewModel.cyclePhase.collectAsStateWithLifecycle()

    // SettingsContent gets Scaffold's inner padding as its first positional argument. Setters are
    // passed as bound references, so each user change calls straight into the view model, which
    // launches the write.
    Scaffold(
        topBar = { TopBarContent(onBack) },
        content = {
            SettingsContent(
                it,
                fastingProtocol = fastingProtocol,
                notificationsEnabled = notificationsEnabled,
                darkModeEnabled = darkModeEnabled,
                chronotype = chronotype,
                circadianModeEnabled = circadianModeEnabled,
                womensModeEnabled = womensModeEnabled,
                cyclePhase = cyclePhase,
                onProtocolChange = viewModel::setFastingProtocol,
                onNavigatePaywall = onNavigatePaywall,
                onNotificationsChange = viewModel::setNotificationsEnabled,
                onDarkModeChange = viewModel::setDarkModeEnabled,
                onChronotypeChange = viewModel::setChronotype,
                onCircadianModeChange = viewModel::setCircadianModeEnabled,
                onWomensModeChange = viewModel::setWomensModeEnabled,
                onCyclePhaseChange = viewModel::setCyclePhase
            )
        }
    )
}

@Composable
fun LegalFooter() {
    // Read during composition, because the click lambdas below are not composable and cannot read
    // LocalContext themselves, yet startActivity needs a Context.
    val context = androidx.compose.ui.platform.LocalContext.current
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // The disclaimer is centered in the full-width column.
        Text(
            text = "ZenFast is a wellness app and does not provide medical advice.",
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            textAlign = androidx.compose.ui.text.style.TextAlign.Center
        )
        // The two links sit side by side, 16dp apart, with a middle dot between them.
        Row(
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "Privacy Policy",
                style = MaterialTheme.typography.labelMedium,
                color = MaterialTheme.colorScheme.primary,
                modifier = Modifier.clickable {
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when the Context is not
                    // an Activity.
                    val intent = android.content.Intent(
                        android.content.Intent.ACTION_VIEW,
                        android.net.Uri.parse("https://app.example/privacy")
                    ).apply { addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK) }
                    // If no installed app can handle the link, startActivity throws
                    // ActivityNotFoundException.
                    context.startActivity(intent)
                }
            )
            Text(
                text = "·",
                style = MaterialTheme.typography.labelMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )
            // Same intent pattern as the privacy link, pointing at the terms page.
            Text(
                text = "Terms of Service",
                style = MaterialTheme.typography.labelMedium,
                color = MaterialTheme.colorScheme.primary,
                modifier = Modifier.clickable {
                    val intent = android.content.Intent(
                        android.content.Intent.ACTION_VIEW,
                        android.net.Uri.parse("https://app.example/terms")
                    ).apply { addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK) }
                    context.startActivity(intent)
                }
            )
        }
        // The version is a string literal, drawn at 60% alpha of onSurfaceVariant so it reads
        // fainter than the other footer text.
        Text(
            text = "Version 1.0.0",
            style = MaterialTheme.typography.labelSmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.6f)
        )
    }
}
