package app.ui.settings

import androidx.datastore.preferences.core.edit
import settings.CircadianModeBlock
import settings.dataStore

/**
 * Suspends until the write returns; of the view model, only prefs.context is used.
 */
suspend fun setCircadianModeCoroutine(viewModel: SettingsViewModel, enabled: Boolean) {
    viewModel.prefs.context.dataStore.edit(CircadianModeBlock(enabled, null))
}
