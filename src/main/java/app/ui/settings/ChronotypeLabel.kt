/*
 * Renders the "Your chronotype" caption as a lazy list item; as a LazyItemScope extension, invoke
 * can only run inside an item block.
 */
package app.ui.settings

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object ChronotypeLabel {
    @Composable
    operator fun LazyItemScope.invoke() {
        // Padding is set on the start, top and bottom but not the end, so only the leading edge is
        // indented.
        Text(
            "Your chronotype",
            style = MaterialTheme.typography.labelLarge,
            modifier = Modifier.padding(start = 4.dp, top = 4.dp, bottom = 4.dp)
        )
    }
}
