/*
 * Renders a list item or an animated destination, chosen by kind. Kind 0 takes the session at the
 * given index and wraps its row in a full-width Card. Any other kind looks up the given back-stack
 * entry among the current frames. It then renders that entry's destination through
 * ComposeContentLambda kind 2, inside the entry's owner providers.
 */
package app.ui.history

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.LocalOwnersProvider
import com.solronor.zenfast.domain.model.FastingSession
import java.text.SimpleDateFormat

internal class LazyItemContentLambda(
    private val kind: Int,
    private val primary: Any,
    private val secondary: Any,
) {
    @Composable
    operator fun invoke(a: Any?, b: Any?) {
        when (kind) {
            0 -> {
                // b is the index that LazyColumnBuilder passes; an index outside the list throws.
                val session = (primary as List<FastingSession>)[(b as Number).toInt()]
                Card(modifier = Modifier.fillMaxWidth()) { HistoryItemLambda(1, session, secondary as SimpleDateFormat)(this) }
            }
            else -> {
                val dialogColumn = a as AnimatedContentScope
                val key = b as NavBackStackEntry
                // The delegated read subscribes this composition to the frame list, so it
                // recomposes when entries are added or removed.
                val frames by secondary as State<List<NavBackStackEntry>>

                // The lookup matches by equality and keeps the last match. If the entry has left
                // the frames, nothing is rendered.
                val frame = frames.findLast { it == key }
                if (frame != null) {
                    frame.LocalOwnersProvider(primary as SaveableStateHolder) { ComposeContentLambda(2, frame, dialogColumn)() }
                }
            }
        }
    }
}
