package ui.home

import androidx.datastore.preferences.core.edit
import settings.ResetTransform
import settings.dataStore

/**
 * Suspends until the edit returns; the ResetTransform arguments are fixed here.
 */
internal suspend fun HomeViewModel.resetData() { prefs.context.dataStore.edit(ResetTransform(true, null)) }
