package app.ui.settings

import androidx.datastore.preferences.core.edit
import settings.NotificationsBlock
import settings.dataStore

/**
 * Suspends until the write returns; of the view model, only prefs.context is used.
 */
suspend fun setNotificationsCoroutine(viewModel: SettingsViewModel, enabled: Boolean) {
    viewModel.prefs.context.dataStore.edit(NotificationsBlock(enabled, null))
}
