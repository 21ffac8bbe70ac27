package app.ui.settings

import com.google.android.gms.internal.play_billing.I
import com.solronor.zenfast.domain.model.Chronotype
import settings.ChronotypeBlock
import settings.dataStore

/**
 * Suspends until the write returns; of the view model, only prefs.context is used.
 */
suspend fun setChronotypeCoroutine(viewModel: SettingsViewModel, chronotype: Chronotype) {
    I.q(viewModel.prefs.context.dataStore, ChronotypeBlock(chronotype, null))
}
