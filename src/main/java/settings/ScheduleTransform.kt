/*
 * Runs inside a preferences edit, so the read and the write happen in one atomic update. For
 * example, a stored 72.0 with a score of 65 stays 72.0. With nothing stored, a score of 65 is
 * saved as 65.0.
 */
package settings

import androidx.datastore.preferences.core.MutablePreferences
import kotlin.coroutines.Continuation

// Stores the best autophagy score: the stored one or the given one, whichever is higher.
class ScheduleTransform(private val score: Int, completion: Continuation<*>?) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[UserSettings.BEST_AUTOPHAGY_SCORE] = maxOf(preferences[UserSettings.BEST_AUTOPHAGY_SCORE] ?: 0f, score.toFloat())
    }
}
