/*
 * Picks one of three composable bodies by kind. Kind 0 draws a one-line history row for a
 * FastingSession, using the given date format. Kind 1 runs a dialog destination's content for a
 * back-stack entry. Any other kind runs a compose destination's content inside an animated scope.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.history

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.DialogNavigator
import com.solronor.zenfast.domain.model.FastingSession
import java.text.SimpleDateFormat
import java.util.Date

internal class ComposeContentLambda(
    private val kind: Int,
    private val first: Any,
    private val second: Any,
) {
    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> {
                val session = first as FastingSession
                // A session with a null endTime gets duration 0. For example, startTime 1000 and
                // endTime 4600 give 3600.
                val duration = session.endTime?.let { it - session.startTime } ?: 0L
                val dateStr = (second as SimpleDateFormat).format(Date(session.startTime))
                Text("$dateStr · ${formatDuration(duration)}")
            }
            1 -> ((first as DialogNavigator.Destination).content as @Composable (NavBackStackEntry) -> Unit)(second as NavBackStackEntry)
            else -> {
                val backStackEntry = first as NavBackStackEntry
                // This cast throws ClassCastException if the entry's destination is not a
                // ComposeNavigator destination.
                val destination = backStackEntry.destination as ComposeNavigator.Destination
                (destination.content as @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit)(second as AnimatedContentScope, backStackEntry)
            }
        }
    }
}
