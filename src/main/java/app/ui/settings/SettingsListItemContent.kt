/*
 * Draws one settings ListItem inside a card's column: index picks the headline and supporting text
 * from DataPointList, and a ListItemTitleContent built from the same view model, state and index
 * supplies the trailing control.
 */
package app.ui.settings

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.ListItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

class SettingsListItemContent(
    private val viewModel: SettingsViewModel,
    private val state: State<*>,
    private val index: Int,
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override operator fun invoke(item: ColumnScope) {
        // Only 0 and 1 map to the first two rows; any other value, including negatives, falls to
        // the third row, so an index of 5 renders the same row as 2.
        when (index) {
            0 -> ListItem(
                headlineContent = DataPointList.firstItemHeadline,
                supportingContent = DataPointList.firstItemSupporting,
                trailingContent = ListItemTitleContent(viewModel, state, 0),
            )

            1 -> ListItem(
                headlineContent = DataPointList.secondItemHeadline,
                supportingContent = DataPointList.secondItemSupporting,
                trailingContent = ListItemTitleContent(viewModel, state, 1),
            )

            else -> ListItem(
                headlineContent = DataPointList.thirdItemHeadline,
                supportingContent = DataPointList.thirdItemSupporting,
                trailingContent = ListItemTitleContent(viewModel, state, 2),
            )
        }
    }
}
