/*
 * Emits the lazy list item that opens the notifications group: a spacer, a "Notifications" heading
 * in the theme's titleMedium style, and a full-width card holding the settings row for index 0,
 * which shares the same view model and state.
 */
package app.ui.settings

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class NotificationsSectionItem(
    private val viewModel: SettingsViewModel,
    private val state: State<*>,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override operator fun invoke(item: LazyItemScope) {
        // The spacer and the heading's vertical padding each add 8 dp of space around the title.
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = "Notifications",
            style = MaterialTheme.typography.titleMedium,
            modifier = Modifier.padding(vertical = 8.dp),
        )
        // Index 0 selects the first headline, supporting text and trailing control in
        // SettingsListItemContent.
        androidx.compose.material3.Card(modifier = Modifier.fillMaxWidth()) { SettingsListItemContent(viewModel, state, 0)(this) }
    }
}
