/*
 * Turns a one-argument callback into one of four view-model actions chosen by kind. Each action is
 * launched in the receiver's viewModelScope, so invoke returns at once and the work is cancelled
 * along with that view model.
 */
package ui.home

import androidx.lifecycle.viewModelScope
import com.solronor.zenfast.domain.model.WorkoutIntensity
import kotlinx.coroutines.launch
import app.ui.settings.SettingsViewModel
import app.ui.settings.setCircadianModeCoroutine
import app.ui.settings.setNotificationsCoroutine
import app.ui.settings.setWomensModeCoroutine

/** kind 0 records a workout; the other kinds pass a boolean setting to the settings view model. */
internal class HomeViewModelRefs(
    private val kind: Int,
    private val receiver: Any?,
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        // The value and receiver are cast before anything is launched, so a wrong type for the
        // chosen kind throws ClassCastException in the caller.
        when (kind) {
            0 -> {
                val intensity = value as WorkoutIntensity
                val vm = receiver as HomeViewModel
                vm.viewModelScope.launch { vm.insertWorkout(intensity) }
            }
            1 -> {
                val v = value as Boolean
                val vm = receiver as SettingsViewModel
                vm.viewModelScope.launch { setWomensModeCoroutine(vm, v) }
            }
            2 -> {
                val v = value as Boolean
                val vm = receiver as SettingsViewModel
                vm.viewModelScope.launch { setCircadianModeCoroutine(vm, v) }
            }
            else -> {
                // Every kind other than 0, 1 or 2, negatives included, ends up here and sets
                // notifications.
                val v = value as Boolean
                val vm = receiver as SettingsViewModel
                vm.viewModelScope.launch { setNotificationsCoroutine(vm, v) }
            }
        }
    }
}
