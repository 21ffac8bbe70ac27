/*
 * Saves a chosen fasting protocol when invoked; since it is a () -> Unit, it can be passed
 * directly as a click callback.
 */
package app.ui.settings

import androidx.lifecycle.viewModelScope
import com.solronor.zenfast.domain.model.FastingProtocol
import kotlinx.coroutines.launch

internal class ProtocolSelectAction(
    private val viewModel: SettingsViewModel,
    private val protocol: FastingProtocol,
    private val variant: Int
) : () -> Unit {
    override operator fun invoke() {
        when (variant) {
            // launch returns at once; the coroutine runs in viewModelScope, so clearing the view
            // model cancels it.
            0 -> viewModel.viewModelScope.launch {
                setFastingProtocolCoroutine(viewModel, protocol)
            }

            else -> viewModel.viewModelScope.launch {
                setFastingProtocolCoroutine(viewModel, protocol)
            }
        }
    }
}
