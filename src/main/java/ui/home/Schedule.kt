package ui.home

import com.google.android.gms.internal.play_billing.I
import settings.ScheduleTransform
import settings.dataStore

/**
 * delayMinutes reaches ScheduleTransform unchecked, so zero or negative values pass through.
 */
internal suspend fun HomeViewModel.schedule(delayMinutes: Int) { I.q(prefs.context.dataStore, ScheduleTransform(delayMinutes, null)) }
