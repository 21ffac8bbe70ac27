package app.onboarding

import androidx.datastore.preferences.core.edit
import com.solronor.zenfast.domain.model.FastingProtocol
import settings.UserSettings
import settings.getDataStore2

/**
 * Two separate edits run in order, protocol then completion flag. The callback runs only if both
 * finish without throwing.
 */
internal suspend fun markOnboardingDone(
    viewModel: OnboardingViewModel,
    protocol: FastingProtocol,
    onProtocolSelected: () -> Unit
) {
    viewModel.prefs.context.getDataStore2().edit { prefs ->
        prefs[UserSettings.selectedProtocolKey] = protocol.name
    }
    viewModel.prefs.context.getDataStore2().edit { prefs ->
        prefs[UserSettings.onboardingCompletedKey] = true
    }
    onProtocolSelected()
}
