/*
 * Renders the "Fasting protocol" section title as a lazy list item in the title style.
 */
package app.ui.settings

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object FastingProtocolHeader {
    @Composable
    operator fun LazyItemScope.invoke() {
        // No spacer comes before this title, unlike the circadian and women's health headers, so
        // only its 8 dp vertical padding sets it apart.
        Text(
            "Fasting protocol",
            style = MaterialTheme.typography.titleMedium,
            modifier = Modifier.padding(vertical = 8.dp)
        )
    }
}
