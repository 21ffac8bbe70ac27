package ui.home

import com.google.android.gms.internal.play_billing.I
import settings.ScheduleTransform
import settings.getDataStore

/**
 * delayMinutes reaches ScheduleTransform unchecked, so zero or negative values pass through.
 */
internal suspend fun HomeViewModel.schedule(delayMinutes: Int) { I.q(getDataStore(prefs.context), ScheduleTransform(delayMinutes, null)) }
