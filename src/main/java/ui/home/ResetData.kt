package ui.home

import com.google.android.gms.internal.play_billing.I
import settings.ResetTransform
import settings.dataStore

/**
 * Suspends until I.q returns; the ResetTransform arguments are fixed here.
 */
internal suspend fun HomeViewModel.resetData() { I.q(prefs.context.dataStore, ResetTransform(true, null)) }
