/*
 * Renders one lazy list item as a full-width clickable card, tinted with the theme's
 * surfaceVariant color and filled from DataPointList.highlightCardContent; every tap calls the
 * supplied callback.
 */
package app.ui.settings

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class SettingsCardItem2(
    private val onClick: () -> Unit,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override operator fun invoke(item: LazyItemScope) {
        // The colors are read during composition, so the container color follows the current
        // MaterialTheme.
        val colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.surfaceVariant,
        )
        Card(
            onClick = onClick,
            modifier = Modifier.fillMaxWidth(),
            colors = colors,
            content = DataPointList.highlightCardContent,
        )
    }
}
