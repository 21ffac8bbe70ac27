package ui.home

import actions.ActionTarget
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/** kind 0 resets the data; the other kinds run the receiver's action. */
internal class HomeViewModelAction(
    private val kind: Int,
    private val receiver: Any?,
) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            // Only the reset is launched as a coroutine; other kinds run perform synchronously on
            // the caller.
            0 -> {
                val vm = receiver as HomeViewModel
                vm.viewModelScope.launch { vm.resetData() }
            }
            else -> (receiver as ActionTarget).perform()
        }
    }
}
