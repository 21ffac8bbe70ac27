/*
 * Suspends while the preferences DataStore is edited through ScheduleTransform with the given
 * delay in minutes.
 */
package ui.home

import androidx.datastore.preferences.core.edit
import settings.ScheduleTransform
import settings.dataStore

internal suspend fun HomeViewModel.schedule(delayMinutes: Int) { prefs.context.dataStore.edit(ScheduleTransform(delayMinutes, null)) }
