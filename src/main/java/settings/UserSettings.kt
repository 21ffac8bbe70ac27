package settings

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import com.solronor.zenfast.domain.model.Chronotype
import com.solronor.zenfast.domain.model.CyclePhase
import com.solronor.zenfast.domain.model.FastingProtocol
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map

class UserSettings(val context: Context) {

    companion object {
        /**
         * The key names are what gets stored on disk, so renaming one makes any value already
         * saved under the old name unreadable.
         */
        val SELECTED_PROTOCOL = stringPreferencesKey("selected_protocol")
        val NOTIFICATIONS_ENABLED = booleanPreferencesKey("notifications_enabled")
        val ONBOARDING_COMPLETED = booleanPreferencesKey("onboarding_completed")
        val KEY_IS_PREMIUM = booleanPreferencesKey("is_premium")
        val KEY_IS_TIER1_LIFETIME = booleanPreferencesKey("is_tier1_lifetime")
        val KEY_IS_TIER2_LIFETIME = booleanPreferencesKey("is_tier2_lifetime")
        val KEY_IS_AI_MONTHLY = booleanPreferencesKey("is_tier3_ai_monthly")
        val CHRONOTYPE = stringPreferencesKey("chronotype")
        val CIRCADIAN_MODE_ENABLED = booleanPreferencesKey("circadian_mode_enabled")
        val BEST_AUTOPHAGY_SCORE = floatPreferencesKey("best_autophagy_score")
        val WOMENS_MODE_ENABLED = booleanPreferencesKey("womens_mode_enabled")
        val CYCLE_PHASE = stringPreferencesKey("cycle_phase")
        val FREE_TRIAL_BANNER_DISMISSED = booleanPreferencesKey("free_trial_banner_dismissed")
        val FASTING_REMINDERS_ENABLED = booleanPreferencesKey("fasting_reminders_enabled")
        val HYDRATION_REMINDERS_ENABLED = booleanPreferencesKey("hydration_reminders_enabled")
        val WORKOUT_SYNC_ENABLED = booleanPreferencesKey("workout_sync_enabled")
        val DARK_MODE_ENABLED = booleanPreferencesKey("dark_mode_enabled")
        val FASTING_STREAK = intPreferencesKey("fasting_streak")
    }

    /**
     * Emits IF_16_8 until a protocol has been chosen, and for a stored name with no constant. Like
     * every flow here, it re-emits whenever any preference changes, even if its own value stays the
     * same.
     */
    val selectedProtocolFlow: Flow<FastingProtocol> = context.dataStore.data
        .map { preferences ->
            runCatching { FastingProtocol.valueOf(preferences[SELECTED_PROTOCOL] ?: "IF_16_8") }
                .getOrDefault(FastingProtocol.IF_16_8)
        }

    val notificationsEnabledFlow: Flow<Boolean> = context.dataStore.data
        .map { preferences ->
            preferences[NOTIFICATIONS_ENABLED] ?: false
        }

    val onboardingCompletedFlow: Flow<Boolean> = context.dataStore.data
        .map { preferences ->
            preferences[ONBOARDING_COMPLETED] ?: false
        }
    val isPremiumFlow: Flow<Boolean> = context.dataStore.data
        .map { preferences ->
            preferences[KEY_IS_PREMIUM] ?: false // Default to false if not found
        }
    val isTier1LifetimeFlow: Flow<Boolean> = context.dataStore.data
        .map { preferences -> preferences[KEY_IS_TIER1_LIFETIME] ?: false }

    val isTier2LifetimeFlow: Flow<Boolean> = context.dataStore.data
        .map { preferences -> preferences[KEY_IS_TIER2_LIFETIME] ?: false }
    /**
     * True when premium or tier-1 lifetime is set: premium=false, t1=true gives true. Tier-2
     * lifetime and tier-3 monthly are not included.
     */
    val combinedTierFlow: Flow<Boolean> = combine(
        isPremiumFlow,
        isTier1LifetimeFlow,
    ) { premium, t1 ->
        premium || t1
    }
    val chronotypeFlow: Flow<Chronotype> = context.dataStore.data
        .map { preferences ->
            runCatching { Chronotype.valueOf(preferences[CHRONOTYPE] ?: "INTERMEDIATE") }
                .getOrDefault(Chronotype.INTERMEDIATE)
        }

    /**
     * Unlike the other switches, circadian mode counts as on until it is explicitly stored as
     * false.
     */
    val circadianModeEnabledFlow: Flow<Boolean> = context.dataStore.data
        .map { preferences ->
            preferences[CIRCADIAN_MODE_ENABLED] ?: true
        }

    /**
     * Reads 0 until a score has been saved.
     */
    val bestAutophagyScoreFlow: Flow<Float> = context.dataStore.data
        .map { preferences ->
            preferences[BEST_AUTOPHAGY_SCORE] ?: 0f
        }
    val womensModeEnabledFlow: Flow<Boolean> = context.dataStore.data
        .map { preferences ->
            preferences[WOMENS_MODE_ENABLED] ?: false // Default to false
        }
    val cyclePhaseFlow: Flow<CyclePhase> = context.dataStore.data.map { preferences ->
        runCatching { CyclePhase.valueOf(preferences[CYCLE_PHASE] ?: "FOLLICULAR") }
            .getOrDefault(CyclePhase.FOLLICULAR)
    }
    val freeTrialBannerDismissedFlow: Flow<Boolean> = context.dataStore.data.map { preferences ->
        preferences[FREE_TRIAL_BANNER_DISMISSED] ?: false
    }
    val darkModeEnabledFlow: Flow<Boolean> = context.dataStore.data.map { preferences ->
        preferences[DARK_MODE_ENABLED] ?: false
    }
}
