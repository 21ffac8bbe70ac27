/*
 * Renders one lazy list item as a full-width clickable card whose body comes from
 * DataPointList.actionCardContent, with every tap forwarded to the supplied callback.
 */
package app.ui.settings

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class ExtraCardItem(
    private val onClick: () -> Unit,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override operator fun invoke(item: LazyItemScope) {
        // Passing onClick selects Card's clickable form, so the whole surface responds to taps.
        Card(
            modifier = Modifier.fillMaxWidth(),
            onClick = onClick,
            content = DataPointList.actionCardContent,
        )
    }
}
