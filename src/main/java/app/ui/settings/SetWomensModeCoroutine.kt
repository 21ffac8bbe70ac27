/*
 * Saves the women's mode flag through a WomensModeBlock edit on the preferences DataStore.
 */
package app.ui.settings

import androidx.datastore.preferences.core.edit
import settings.WomensModeBlock
import settings.dataStore

suspend fun setWomensModeCoroutine(viewModel: SettingsViewModel, enabled: Boolean) {
    viewModel.prefs.context.dataStore.edit(WomensModeBlock(enabled, null))
}
