package ui.home

import androidx.compose.runtime.State
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.lifecycle.viewModelScope
import com.solronor.zenfast.domain.model.FastingSession
import kotlinx.coroutines.launch

/**
 * Click handler of the start/break fast button: gives haptic feedback,
 * then starts a fast when none is running and stops the running one otherwise.
 */
internal class FastButtonClick(
    private val haptics: HapticFeedback,
    private val viewModel: HomeViewModel,
    private val session: State<FastingSession?>,
) : () -> Unit {
    override fun invoke() {
        // Haptic feedback fires on every click, for both start and stop.
        haptics.performHapticFeedback(HapticFeedbackType.LongPress)
        // A null session means no fast is running. The value is read at click time to pick
        // startFast or stopFast.
        if (session.value == null) {
            viewModel.viewModelScope.launch { viewModel.startFast() }
        } else {
            viewModel.viewModelScope.launch { viewModel.endFast() }
        }
    }
}
