/*
 * A Hilt-injected view model that only exposes the user settings, which setOnboardingDone writes
 * through.
 */
package app.onboarding

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import settings.UserSettings

@HiltViewModel
class OnboardingViewModel @Inject constructor(
    val prefs: UserSettings
) : ViewModel()
