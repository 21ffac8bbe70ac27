/*
 * An edit step for a preferences DataStore. It stores the chosen protocol's enum name under
 * SELECTED_PROTOCOL; for example, picking 20:4 during onboarding stores IF_20_4.
 */
package settings

import androidx.datastore.preferences.core.MutablePreferences
import com.solronor.zenfast.domain.model.FastingProtocol
import kotlin.coroutines.Continuation

class FastingProtocolBlock(private val protocol: FastingProtocol, completion: Continuation<*>?) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[UserSettings.SELECTED_PROTOCOL] = protocol.name
    }
}
