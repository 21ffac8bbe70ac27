/*
 * Renders a spacer and, depending on a Boolean state, a full-width clickable card that runs
 * onCardClick when tapped.
 */
package app.ui.settings

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class SettingsCardItem(private val onCardClick: () -> Unit, private val cardContent: State<Boolean>) {
    @Composable
    operator fun LazyItemScope.invoke() {
        // The spacer is emitted even when the card is hidden, so the 16 dp gap stays.
        Spacer(Modifier.height(16.dp))
        // The card is only shown while the state is false.
        if (!cardContent.value) {
            Card(
                onClick = onCardClick,
                modifier = Modifier.fillMaxWidth(),
                content = DataPointList.actionCardContent
            )
        }
    }
}
