package app.ui.settings

import androidx.lifecycle.viewModelScope
import com.solronor.zenfast.domain.model.FastingProtocol
import kotlinx.coroutines.launch

internal class ProtocolSelectAction(
    private val viewModel: SettingsViewModel,
    private val protocol: FastingProtocol,
    private val variant: Int
) {
    /**
     * Returns at once. The selection runs in viewModelScope, so it is cancelled when the view
     * model is cleared.
     */
    operator fun invoke() {
        when (variant) {
            0 -> viewModel.viewModelScope.launch {
                SelectProtocolSuspend(viewModel, protocol)
            }

            else -> viewModel.viewModelScope.launch {
                SelectProtocolSuspend(viewModel, protocol)
            }
        }
    }
}
