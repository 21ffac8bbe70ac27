/*
 * Renders the "Circadian Rhythm Mode" section title as a lazy list item with a gap above it;
 * invoke extends LazyItemScope, so it runs inside an item block.
 */
package app.ui.settings

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object CircadianModeHeader {
    @Composable
    operator fun LazyItemScope.invoke() {
        // This 8 dp spacer adds to the title's own 8 dp vertical padding, widening the break from
        // the section above.
        Spacer(Modifier.height(8.dp))
        Text(
            "Circadian Rhythm Mode",
            style = MaterialTheme.typography.titleMedium,
            modifier = Modifier.padding(vertical = 8.dp)
        )
    }
}
