/*
 * Serves as a click callback that stores the chosen chronotype.
 */
package app.ui.settings

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class SetChronotypeAction(
    private val viewModel: SettingsViewModel,
    private val chronotype: com.solronor.zenfast.domain.model.Chronotype,
    private val kind: Int,
) : () -> Unit {
    /**
     * Launching on viewModelScope lets the click return at once and ties the coroutine to the view
     * model's lifetime.
     */
    override operator fun invoke() {
        when (kind) {
            0 -> viewModel.viewModelScope.launch { setChronotypeCoroutine(viewModel, chronotype) }

            else -> viewModel.viewModelScope.launch { setChronotypeCoroutine(viewModel, chronotype) }
        }
    }
}
