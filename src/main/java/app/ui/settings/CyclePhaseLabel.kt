/*
 * Renders the "Current cycle phase" caption as a lazy list item, with the same label style and
 * padding as the chronotype caption.
 */
package app.ui.settings

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object CyclePhaseLabel {
    @Composable
    operator fun LazyItemScope.invoke() {
        // No end padding is set, so a long caption can run up to the trailing edge.
        Text(
            "Current cycle phase",
            style = MaterialTheme.typography.labelLarge,
            modifier = Modifier.padding(start = 4.dp, top = 4.dp, bottom = 4.dp)
        )
    }
}
