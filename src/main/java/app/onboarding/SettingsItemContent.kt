/*
 * Builds the list rows for choosing a fasting protocol, chronotype or cycle phase on the settings
 * screen, plus the onboarding protocol step. Each settings row fills a ListItem's headline,
 * supporting and trailing slots. A row counts as selected when its value equals the caller's State
 * value, and that flag goes with the settings view model to a trailing control.
 */
package app.onboarding

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.ListItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.text.font.FontWeight
import app.ui.settings.SettingsViewModel
import com.solronor.zenfast.domain.model.Chronotype
import com.solronor.zenfast.domain.model.CyclePhase
import com.solronor.zenfast.domain.model.FastingProtocol

/**
 * Onboarding protocol item content — uses shared [ProtocolCard] composable.
 */
@Composable
internal fun AnimatedVisibilityScope.ProtocolStepContent(
    viewModel: OnboardingViewModel,
    protocol: FastingProtocol,
    onProtocolSelected: () -> Unit
) {
    // The lambda given to ProtocolCard saves this protocol as the onboarding choice through
    // markOnboardingDone, which calls onProtocolSelected only after that save.
    ProtocolCard(protocol) {
        markOnboardingDone(viewModel, protocol, onProtocolSelected)
    }
}

/** Individual fasting protocol item. */
@Composable
internal fun ColumnScope.SettingsProtocolItem(
    protocol: FastingProtocol,
    selectedProtocol: State<FastingProtocol?>,
    viewModel: SettingsViewModel
) {
    // While selectedProtocol holds null, every row compares unequal and shows as unselected.
    ListItem(
        headlineContent = {
            SettingsProtocolHeadline(protocol)
        },
        supportingContent = {
            SettingsProtocolSupporting(protocol)
        },
        trailingContent = {
            val isSelected = protocol == selectedProtocol.value
            SettingsProtocolTrailing(protocol, isSelected, viewModel)
        }
    )
}

/** Individual chronotype option. */
@Composable
internal fun ColumnScope.SettingsChronotypeItem(
    chronotype: Chronotype,
    selectedChronotype: State<Chronotype?>,
    viewModel: SettingsViewModel
) {
    // This row uses the same slot layout as the protocol row. The State is read inside the
    // trailing slot, so the selection check runs again whenever that slot recomposes with a new
    // value.
    ListItem(
        headlineContent = {
            SettingsChronotypeHeadline(chronotype)
        },
        supportingContent = {
            SettingsChronotypeSupporting(chronotype)
        },
        trailingContent = {
            val isSelected = chronotype == selectedChronotype.value
            SettingsChronotypeTrailing(chronotype, isSelected, viewModel)
        }
    )
}

/** Individual cycle phase option. */
@Composable
internal fun ColumnScope.SettingsCyclePhaseItem(
    cyclePhase: CyclePhase,
    selectedCyclePhase: State<CyclePhase?>,
    viewModel: SettingsViewModel
) {
    // Here the headline and description are rendered inline rather than through separate helpers,
    // and only the trailing control is delegated.
    ListItem(
        headlineContent = {
            Text(
                text = cyclePhase.displayName,
                fontWeight = FontWeight.Bold
            )
        },
        supportingContent = {
            Text(text = cyclePhase.description)
        },
        trailingContent = {
            val isSelected = cyclePhase == selectedCyclePhase.value
            SettingsCyclePhaseTrailing(cyclePhase, isSelected, viewModel)
        }
    )
}
