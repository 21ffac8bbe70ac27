/*
 * Exposes each stored user setting from UserSettings as a StateFlow for the settings screen, and
 * turns each UI change into a DataStore write. Reads and writes take separate paths. State comes
 * from the prefs flows. The setters launch top-level suspend functions that reach DataStore
 * through prefs.context. So a change appears in the UI only when the matching flow emits again.
 */
package app.ui.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solronor.zenfast.domain.model.Chronotype
import com.solronor.zenfast.domain.model.CyclePhase
import com.solronor.zenfast.domain.model.FastingProtocol
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import settings.UserSettings

/**
 * prefs is public because the top-level setter coroutines read prefs.context from the view model
 * they receive.
 */
class SettingsViewModel(
    val prefs: UserSettings
) : ViewModel() {

    /**
     * stateIn keeps the upstream flow active while the screen collects and for 5 seconds after the
     * last collector leaves, so a quick configuration change such as rotation reuses it. IF_16_8
     * is shown until the first stored value arrives.
     */
    val fastingProtocol = prefs.selectedProtocolFlow
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), FastingProtocol.IF_16_8)

    /**
     * notificationsEnabled reads notificationsEnabledFlow and is written by setNotificationsCoroutine.
     */
    val notificationsEnabled = prefs.notificationsEnabledFlow
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), true)

    val darkModeEnabled = prefs.darkModeEnabledFlow
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), false)

    val chronotype = prefs.chronotypeFlow
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), Chronotype.INTERMEDIATE)

    /**
     * circadianModeEnabled reads circadianModeEnabledFlow and womensModeEnabled reads
     * womensModeEnabledFlow; their setters use setCircadianModeCoroutine and setWomensModeCoroutine.
     */
    val circadianModeEnabled = prefs.circadianModeEnabledFlow
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), false)

    val womensModeEnabled = prefs.womensModeEnabledFlow
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), false)

    val cyclePhase = prefs.cyclePhaseFlow
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), CyclePhase.FOLLICULAR)

    /**
     * Each setter returns at once. The write runs in viewModelScope and is cancelled if the view
     * model is cleared before it finishes. Quick repeated calls each launch their own coroutine,
     * and DataStore applies their edits one at a time.
     */
    fun setFastingProtocol(protocol: FastingProtocol) {
        viewModelScope.launch { setFastingProtocolCoroutine(this@SettingsViewModel, protocol) }
    }

    fun setNotificationsEnabled(enabled: Boolean) {
        viewModelScope.launch { setNotificationsCoroutine(this@SettingsViewModel, enabled) }
    }

    fun setDarkModeEnabled(enabled: Boolean) {
        // Not persisted.
    }

    fun setChronotype(chronotype: Chronotype) {
        viewModelScope.launch { setChronotypeCoroutine(this@SettingsViewModel, chronotype) }
    }

    fun setCircadianModeEnabled(enabled: Boolean) {
        viewModelScope.launch { setCircadianModeCoroutine(this@SettingsViewModel, enabled) }
    }

    fun setWomensModeEnabled(enabled: Boolean) {
        viewModelScope.launch { setWomensModeCoroutine(this@SettingsViewModel, enabled) }
    }

    fun setCyclePhase(phase: CyclePhase) {
        viewModelScope.launch { setCyclePhaseCoroutine(this@SettingsViewModel, phase) }
    }
}
