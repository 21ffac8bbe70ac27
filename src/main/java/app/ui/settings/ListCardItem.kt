/*
 * Shows the settings row for index 1 as a lazy list item by placing SettingsListItemContent inside
 * a full-width card.
 */
package app.ui.settings

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier

class ListCardItem(
    private val viewModel: SettingsViewModel,
    private val state: State<*>,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override operator fun invoke(item: LazyItemScope) {
        // The card's ColumnScope receiver is handed on as this to the row content.
        androidx.compose.material3.Card(modifier = Modifier.fillMaxWidth()) { SettingsListItemContent(viewModel, state, 1)(this) }
    }
}
