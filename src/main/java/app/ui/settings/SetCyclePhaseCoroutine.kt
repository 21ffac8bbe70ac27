package app.ui.settings

import com.google.android.gms.internal.play_billing.I
import com.solronor.zenfast.domain.model.CyclePhase
import settings.CyclePhaseBlock
import settings.dataStore

/**
 * Suspends until the write returns; of the view model, only prefs.context is used.
 */
suspend fun setCyclePhaseCoroutine(viewModel: SettingsViewModel, phase: CyclePhase) {
    I.q(viewModel.prefs.context.dataStore, CyclePhaseBlock(phase, null))
}
