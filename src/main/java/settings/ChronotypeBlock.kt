/*
 * An edit step for a preferences DataStore. It stores the chosen chronotype under CHRONOTYPE by
 * its enum name, so renaming a constant would orphan values already stored.
 */
package settings

import androidx.datastore.preferences.core.MutablePreferences
import com.solronor.zenfast.domain.model.Chronotype
import kotlin.coroutines.Continuation

class ChronotypeBlock(private val chronotype: Chronotype, completion: Continuation<*>?) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[UserSettings.CHRONOTYPE] = chronotype.name
    }
}
