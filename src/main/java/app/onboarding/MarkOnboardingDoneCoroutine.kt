/*
 * Records onboarding completion: it saves the chosen protocol's enum name, then the completed
 * flag, and then calls the callback.
 */
package app.onboarding

import androidx.datastore.preferences.core.edit
import com.solronor.zenfast.domain.model.FastingProtocol
import settings.UserSettings
import settings.dataStore

internal suspend fun OnboardingViewModel.setOnboardingDone(
    protocol: FastingProtocol,
    onProtocolSelected: () -> Unit = {}
) {
    // Each edit commits on its own, and the callback runs only after both edits return.
    prefs.context.dataStore.edit { prefs ->
        prefs[UserSettings.SELECTED_PROTOCOL] = protocol.name
    }
    prefs.context.dataStore.edit { prefs ->
        prefs[UserSettings.ONBOARDING_COMPLETED] = true
    }
    onProtocolSelected()
}
