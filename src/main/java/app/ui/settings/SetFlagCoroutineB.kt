package app.ui.settings

import com.google.android.gms.internal.play_billing.I
import settings.FlagBlockB
import settings.dataStore

/**
 * Suspends until the write returns; of the view model, only prefs.context is used.
 */
suspend fun setFlagCoroutineB(viewModel: SettingsViewModel, enabled: Boolean) {
    I.q(viewModel.prefs.context.dataStore, FlagBlockB(enabled, null))
}
