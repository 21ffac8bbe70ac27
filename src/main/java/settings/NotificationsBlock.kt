/*
 * An edit step for a preferences DataStore. It writes the notifications switch to
 * NOTIFICATIONS_ENABLED, replacing the earlier value.
 */
package settings

import androidx.datastore.preferences.core.MutablePreferences
import kotlin.coroutines.Continuation

class NotificationsBlock(private val enabled: Boolean, completion: Continuation<*>?) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[UserSettings.NOTIFICATIONS_ENABLED] = enabled
    }
}
