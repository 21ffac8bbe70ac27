/*
 * An edit step for a preferences DataStore. It sets CIRCADIAN_MODE_ENABLED to the given flag,
 * overwriting any earlier value.
 */
package settings

import androidx.datastore.preferences.core.MutablePreferences
import kotlin.coroutines.Continuation

class CircadianModeBlock(private val enabled: Boolean, completion: Continuation<*>?) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[UserSettings.CIRCADIAN_MODE_ENABLED] = enabled
    }
}
