package settings

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map

class UserSettings(private val context: Context) {

    companion object {
        /**
         * The key names are what gets stored on disk, so renaming one makes any value already
         * saved under the old name unreadable.
         */
        private val SELECTED_PROTOCOL_KEY = stringPreferencesKey("selected_protocol")
        private val NOTIFICATIONS_ENABLED_KEY = booleanPreferencesKey("notifications_enabled")
        private val ONBOARDING_COMPLETED_KEY = booleanPreferencesKey("onboarding_completed")
        private val IS_PREMIUM_KEY = booleanPreferencesKey("is_premium")
        private val IS_TIER1_LIFETIME_KEY = booleanPreferencesKey("is_tier1_lifetime")
        private val IS_TIER2_LIFETIME_KEY = booleanPreferencesKey("is_tier2_lifetime")
        private val IS_TIER3_AI_MONTHLY_KEY = booleanPreferencesKey("is_tier3_ai_monthly")
        private val CHRONOTYPE_KEY = stringPreferencesKey("chronotype")
        private val CIRCADIAN_MODE_ENABLED_KEY = booleanPreferencesKey("circadian_mode_enabled")
        private val BEST_AUTOPHAGY_SCORE_KEY = floatPreferencesKey("best_autophagy_score")
        private val WOMENS_MODE_ENABLED_KEY = booleanPreferencesKey("womens_mode_enabled")
        /**
         * This key is public, unlike the others, so code outside this class can read or write the
         * cycle phase directly.
         */
        val CYCLE_PHASE_KEY = stringPreferencesKey("cycle_phase")
        private val FREE_TRIAL_BANNER_DISMISSED_KEY = booleanPreferencesKey("free_trial_banner_dismissed")
    }

    /**
     * Emits null until a protocol has been chosen. Like every flow here, it re-emits whenever any
     * preference changes, even if its own value stays the same.
     */
    val selectedProtocolFlow: Flow<String?> = context.dataStore.data
        .map { preferences ->
            preferences[SELECTED_PROTOCOL_KEY]
        }

    val notificationsEnabledFlow: Flow<Boolean> = context.dataStore.data
        .map { preferences ->
            preferences[NOTIFICATIONS_ENABLED_KEY] ?: false
        }

    val onboardingCompletedFlow: Flow<Boolean> = context.dataStore.data
        .map { preferences ->
            preferences[ONBOARDING_COMPLETED_KEY] ?: false
        }
    val isPremiumFlow: Flow<Boolean> = context.dataStore.data
        .map { preferences ->
            preferences[IS_PREMIUM_KEY] ?: false // Default to false if not found
        }
    val isTier1LifetimeFlow: Flow<Boolean> = context.dataStore.data
        .map { preferences -> preferences[IS_TIER1_LIFETIME_KEY] ?: false }

    val isTier2LifetimeFlow: Flow<Boolean> = context.dataStore.data
        .map { preferences -> preferences[IS_TIER2_LIFETIME_KEY] ?: false }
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
    val chronotypeFlow: Flow<String?> = context.dataStore.data
        .map { preferences ->
            preferences[CHRONOTYPE_KEY]
        }

    /**
     * Unlike the other switches, circadian mode counts as on until it is explicitly stored as
     * false.
     */
    val circadianModeEnabledFlow: Flow<Boolean> = context.dataStore.data
        .map { preferences ->
            preferences[CIRCADIAN_MODE_ENABLED_KEY] ?: true
        }

    /**
     * Reads 0 until a score has been saved.
     */
    val bestAutophagyScoreFlow: Flow<Float> = context.dataStore.data
        .map { preferences ->
            preferences[BEST_AUTOPHAGY_SCORE_KEY] ?: 0f
        }
    val womensModeEnabledFlow: Flow<Boolean> = context.dataStore.data
        .map { preferences ->
            preferences[WOMENS_MODE_ENABLED_KEY] ?: false // Default to false
        }
    val cyclePhaseFlow: Flow<String?> = context.dataStore.data.map { preferences ->
        preferences[CYCLE_PHASE_KEY]
    }
    val freeTrialBannerDismissedFlow: Flow<Boolean> = context.dataStore.data.map { preferences ->
        preferences[FREE_TRIAL_BANNER_DISMISSED_KEY] ?: false
    }
}
