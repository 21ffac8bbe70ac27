package app.onboarding

import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import app.ui.settings.ProtocolSelectAction
import app.ui.settings.SelectCyclePhaseAction
import app.ui.settings.SetChronotypeAction
import app.ui.settings.SettingsViewModel
import com.solronor.zenfast.domain.model.Chronotype
import com.solronor.zenfast.domain.model.CyclePhase
import com.solronor.zenfast.domain.model.FastingProtocol

@Composable
internal fun SettingsProtocolHeadline(protocol: FastingProtocol) {
    Text(text = protocol.displayName, fontWeight = FontWeight.Bold)
}

@Composable
internal fun SettingsProtocolSupporting(protocol: FastingProtocol) {
    Text(text = protocol.description)
}

@Composable
internal fun SettingsProtocolTrailing(protocol: FastingProtocol, isSelected: Boolean, viewModel: SettingsViewModel) {
    RadioButton(selected = isSelected, onClick = ProtocolSelectAction(viewModel, protocol, 1))
}

@Composable
internal fun SettingsChronotypeHeadline(chronotype: Chronotype) {
    Text(text = chronotype.displayName, fontWeight = FontWeight.Bold)
}

@Composable
internal fun SettingsChronotypeSupporting(chronotype: Chronotype) {
    Text(text = chronotype.description)
}

@Composable
internal fun SettingsChronotypeTrailing(chronotype: Chronotype, isSelected: Boolean, viewModel: SettingsViewModel) {
    RadioButton(selected = isSelected, onClick = SetChronotypeAction(viewModel, chronotype, 1))
}

@Composable
internal fun SettingsCyclePhaseTrailing(cyclePhase: CyclePhase, isSelected: Boolean, viewModel: SettingsViewModel) {
    RadioButton(selected = isSelected, onClick = SelectCyclePhaseAction(viewModel, cyclePhase, 1))
}
