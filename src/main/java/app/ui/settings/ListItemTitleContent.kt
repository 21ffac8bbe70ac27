package app.ui.settings

import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import ui.home.HomeViewModelRefs

/** The switch of settings row [index]: 0 notifications, 1 circadian mode, 2 women's mode. */
fun ListItemTitleContent(viewModel: SettingsViewModel, state: State<*>, index: Int): @Composable () -> Unit = {
    Switch(checked = state.value as Boolean, onCheckedChange = HomeViewModelRefs(3 - index, viewModel))
}
