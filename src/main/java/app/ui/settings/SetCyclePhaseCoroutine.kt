package app.ui.settings

import com.google.android.gms.internal.play_billing.I
import com.solronor.zenfast.domain.model.CyclePhase
import settings.CyclePhaseBlock
import settings.getDataStore2

/**
 * Suspends until the write returns; of the view model, only prefs.context is used.
 */
suspend fun setCyclePhaseCoroutine(viewModel: SettingsViewModel, phase: CyclePhase) {
    I.q(getDataStore2(viewModel.prefs.context), CyclePhaseBlock(phase, null))
}
