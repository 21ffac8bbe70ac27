/*
 * Adapts values from upstream flows into the forms the app consumes, one transform per index, and
 * passes each result to a downstream collector. Each incoming value is cast to the type its index
 * expects, so a mapper must only be attached to a flow of that type, or emit throws. Most indices
 * read one key from a Preferences snapshot and substitute a default when the key is absent.
 * Enum-valued keys also fall back to their default when the stored name matches no constant.
 */
package app.prefs

import androidx.datastore.preferences.core.Preferences
import com.solronor.zenfast.data.db.FastingSessionEntity
import com.solronor.zenfast.data.db.WorkoutEntry
import com.solronor.zenfast.domain.model.Chronotype
import com.solronor.zenfast.domain.model.CyclePhase
import com.solronor.zenfast.domain.model.FastingProtocol
import com.solronor.zenfast.domain.model.FastingSession
import com.solronor.zenfast.domain.model.WorkoutIntensity
import datastore.Data
import datastore.Final
import datastore.ReadException
import datastore.State
import datastore.UnInitialized
import kotlinx.coroutines.flow.FlowCollector
import mapping.toDomain
import settings.UserSettings

// Collector shared by several flow mappings: [index] picks the transform applied
// to each value before it is forwarded to [collector].
class PreferenceMapper(
    val collector: FlowCollector<Any?>,
    val index: Int
) : FlowCollector<Any?> {

    constructor(collector: FlowCollector<Any?>, settings: UserSettings, index: Int) : this(collector, index)

    /**
     * Each call forwards at most one value and suspends until the downstream collector returns.
     * Failed casts and rethrown read failures propagate to the flow.
     */
    override suspend fun emit(value: Any?) {
        // Any index outside 0 to 15, including negatives, reaches the last branch. That branch
        // expects a nullable WorkoutEntry and emits its intensity, or NONE for null.
        when (index) {
            // Example: true becomes "home" and false becomes "onboarding".
            0 -> collector.emit(if (value as Boolean) "home" else "onboarding")
            1 -> {
                val preferences = value as Preferences
                // valueOf throws for an unrecognised stored name, and runCatching turns that into
                // IF_16_8, so a missing key and a bad name both yield IF_16_8.
                collector.emit(
                    runCatching { FastingProtocol.valueOf(preferences[UserSettings.SELECTED_PROTOCOL] ?: "IF_16_8") }
                        .getOrDefault(FastingProtocol.IF_16_8)
                )
            }
            2 -> collector.emit((value as Preferences)[UserSettings.WOMENS_MODE_ENABLED] ?: false)
            3 -> {
                val preferences = value as Preferences
                collector.emit(
                    runCatching { CyclePhase.valueOf(preferences[UserSettings.CYCLE_PHASE] ?: "FOLLICULAR") }
                        .getOrDefault(CyclePhase.FOLLICULAR)
                )
            }
            4 -> collector.emit((value as Preferences)[UserSettings.FREE_TRIAL_BANNER_DISMISSED] ?: false)
            // Notifications count as on when the key is unset, while the other flags here default
            // to off.
            5 -> collector.emit((value as Preferences)[UserSettings.NOTIFICATIONS_ENABLED] ?: true)
            6 -> collector.emit((value as Preferences)[UserSettings.FASTING_REMINDERS_ENABLED] ?: false)
            7 -> collector.emit((value as Preferences)[UserSettings.HYDRATION_REMINDERS_ENABLED] ?: false)
            8 -> collector.emit((value as Preferences)[UserSettings.WORKOUT_SYNC_ENABLED] ?: false)
            9 -> collector.emit((value as Preferences)[UserSettings.CIRCADIAN_MODE_ENABLED] ?: false)
            10 -> {
                val preferences = value as Preferences
                collector.emit(
                    runCatching { Chronotype.valueOf(preferences[UserSettings.CHRONOTYPE] ?: "INTERMEDIATE") }
                        .getOrDefault(Chronotype.INTERMEDIATE)
                )
            }
            11 -> collector.emit((value as Preferences)[UserSettings.DARK_MODE_ENABLED] ?: false)
            // An unset streak reads as 0.
            12 -> collector.emit((value as Preferences)[UserSettings.FASTING_STREAK] ?: 0)
            13 -> {
                // Unwraps the DataStore state: read failures are rethrown, data is forwarded
                val state = value as State<*>
                // Exhaustive over the state types: ReadException rethrows its stored throwable, Data
                // forwards its value, and UnInitialized or Final end in an IllegalStateException.
                val data = when (state) {
                    is ReadException<*> -> throw state.readException
                    is Data<*> -> state.value
                    is UnInitialized, is Final<*> -> error("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                }
                collector.emit(data)
            }
            14 -> {
                @Suppress("UNCHECKED_CAST")
                val entities = value as List<FastingSessionEntity>
                // Converts each entity in order; an empty list emits an empty list.
                collector.emit(entities.map { it.toDomain() })
            }
            15 -> {
                @Suppress("UNCHECKED_CAST")
                val sessions = value as List<FastingSession>
                // Emits the first active session in list order, or null when none is active or the
                // list is empty.
                collector.emit(sessions.firstOrNull { it.isActive })
            }
            else -> collector.emit((value as WorkoutEntry?)?.intensity ?: WorkoutIntensity.NONE)
        }
    }
}
