package app.ui.settings

import com.google.android.gms.internal.play_billing.I
import settings.FlagBlockC
import settings.dataStore

/**
 * Suspends until the write returns; of the view model, only prefs.context is used.
 */
suspend fun setFlagCoroutineC(viewModel: SettingsViewModel, enabled: Boolean) {
    I.q(viewModel.prefs.context.dataStore, FlagBlockC(enabled, null))
}
