/*
 * An edit step for a preferences DataStore. It writes the given flag to
 * FREE_TRIAL_BANNER_DISMISSED, so the same step both sets and clears it.
 */
package settings

import androidx.datastore.preferences.core.MutablePreferences
import kotlin.coroutines.Continuation

class ResetTransform(private val dismissed: Boolean, completion: Continuation<*>?) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[UserSettings.FREE_TRIAL_BANNER_DISMISSED] = dismissed
    }
}
