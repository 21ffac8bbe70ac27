/*
 * Serves as a click callback that stores the chosen cycle phase.
 */
package app.ui.settings

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class SelectCyclePhaseAction(
    private val viewModel: SettingsViewModel,
    private val cyclePhase: com.solronor.zenfast.domain.model.CyclePhase,
    private val kind: Int,
) : () -> Unit {
    /**
     * Launching on viewModelScope lets the click return at once and ties the coroutine to the view
     * model's lifetime.
     */
    override operator fun invoke() {
        when (kind) {
            0 -> viewModel.viewModelScope.launch { setCyclePhaseCoroutine(viewModel, cyclePhase) }

            else -> viewModel.viewModelScope.launch { setCyclePhaseCoroutine(viewModel, cyclePhase) }
        }
    }
}
