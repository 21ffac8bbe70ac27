/*
 * Exposes the start route as a StateFlow that holds null until the onboarding flag first arrives,
 * then "home" or "onboarding". Upstream collection stops five seconds after the last subscriber
 * leaves.
 */
package app.prefs

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import settings.UserSettings

class PreferencesViewModel(
    prefs: UserSettings
) : ViewModel() {

    val initialRoute: StateFlow<String?> = prefs.onboardingCompletedFlow
        .map { complete -> if (complete) "home" else "onboarding" }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)
}
