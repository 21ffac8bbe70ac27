package app.ui.settings

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ListItem
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.onboarding.OnboardingContentLambda
import app.onboarding.SettingsChronotypeItem
import app.onboarding.SettingsCyclePhaseItem
import com.solronor.zenfast.domain.model.Chronotype
import com.solronor.zenfast.domain.model.CyclePhase
import com.solronor.zenfast.domain.model.FastingProtocol

/** The settings list; its rows write through [viewModel] (the screen's), the dark-mode switch through its callback. */
@Composable
fun SettingsContent(
    padding: PaddingValues,
    fastingProtocol: FastingProtocol,
    notificationsEnabled: Boolean,
    darkModeEnabled: Boolean,
    chronotype: Chronotype,
    circadianModeEnabled: Boolean,
    womensModeEnabled: Boolean,
    cyclePhase: CyclePhase,
    onProtocolChange: (FastingProtocol) -> Unit,
    onNavigatePaywall: () -> Unit,
    onNotificationsChange: (Boolean) -> Unit,
    onDarkModeChange: (Boolean) -> Unit,
    onChronotypeChange: (Chronotype) -> Unit,
    onCircadianModeChange: (Boolean) -> Unit,
    onWomensModeChange: (Boolean) -> Unit,
    onCyclePhaseChange: (CyclePhase) -> Unit,
    viewModel: SettingsViewModel = hiltViewModel()
) {
    val protocols = FastingProtocol.entries
    val protocolState = rememberUpdatedState(fastingProtocol)
    val notificationsState = rememberUpdatedState(notificationsEnabled)
    val circadianModeState = rememberUpdatedState(circadianModeEnabled)
    val womensState = rememberUpdatedState(womensModeEnabled)
    val chronotypeState = rememberUpdatedState(chronotype)
    val cyclePhaseState = rememberUpdatedState(cyclePhase)
    val proState = viewModel.prefs.combinedTierFlow.collectAsState(false)
    LazyColumn(Modifier.fillMaxSize().padding(padding), contentPadding = PaddingValues(16.dp)) {
        item { with(FastingProtocolHeader) { invoke() } }
        items(protocols.size) { OnboardingContentLambda(protocols, viewModel, protocolState, 1)(this, it) }
        item { NotificationsSectionItem(viewModel, notificationsState)(this) }
        item { with(CircadianModeHeader) { invoke() } }
        item { ListCardItem(viewModel, circadianModeState)(this) }
        item { SettingsListItemLambda.ITEM_0() }
        item { with(ChronotypeLabel) { invoke() } }
        items(Chronotype.entries) { Column { SettingsChronotypeItem(it, chronotypeState, viewModel) } }
        item { with(WomenHealthHeader) { invoke() } }
        item { PhaseCardItem(viewModel, womensState)(this) }
        item { SettingsListItemLambda.ITEM_1() }
        item { with(CyclePhaseLabel) { invoke() } }
        items(CyclePhase.entries) { Column { SettingsCyclePhaseItem(it, cyclePhaseState, viewModel) } }
        item {
            ListItem(
                headlineContent = { Text("Dark mode") },
                trailingContent = { Switch(checked = darkModeEnabled, onCheckedChange = onDarkModeChange) }
            )
        }
        item { with(SettingsCardItem(onNavigatePaywall, proState)) { invoke() } }
        item { SettingsListItemLambda.ITEM_3() }
    }
}
