package settings

import androidx.datastore.preferences.core.MutablePreferences
import kotlin.coroutines.Continuation

class WomensModeBlock(private val enabled: Boolean, completion: Continuation<*>?) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[UserSettings.WOMENS_MODE_ENABLED] = enabled
    }
}
