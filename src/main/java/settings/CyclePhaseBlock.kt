/*
 * An edit step for a preferences DataStore. It stores the cycle phase under CYCLE_PHASE by its
 * enum name, so stored values follow the constant names.
 */
package settings

import androidx.datastore.preferences.core.MutablePreferences
import com.solronor.zenfast.domain.model.CyclePhase
import kotlin.coroutines.Continuation

class CyclePhaseBlock(private val phase: CyclePhase, completion: Continuation<*>?) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[UserSettings.CYCLE_PHASE] = phase.name
    }
}
