package app.ui.settings

import androidx.datastore.preferences.core.edit
import settings.FlagBlockB
import settings.dataStore

/**
 * Suspends until the write returns; of the view model, only prefs.context is used.
 */
suspend fun setFlagCoroutineB(viewModel: SettingsViewModel, enabled: Boolean) {
    viewModel.prefs.context.dataStore.edit(FlagBlockB(enabled, null))
}
