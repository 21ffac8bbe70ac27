/*
 * Renders the history screen body inside padding that the caller passes as an untyped argument. It
 * reads the sessions and correlation states, then chooses between a centered placeholder message
 * and a LazyColumn. LazyColumnBuilder fills that column from the same states, the goal hours, the
 * start time, the launcher and the date format. Reading State values during composition makes the
 * screen recompose when they change.
 */
package app.ui.history

import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.solronor.zenfast.domain.model.CorrelationState
import com.solronor.zenfast.domain.model.FastingSession
import java.text.SimpleDateFormat

internal class HistoryScreenContent(
    private val goalHours: Int,
    private val startTime: Long,
    private val sessionsState: State<List<FastingSession>>,
    private val correlationState: State<CorrelationState>,
    private val insightsState: State<List<DayBar>>,
    private val onAction: ActivityResultLauncher<Set<String>>,
    private val dateFormat: SimpleDateFormat,
) {
    @Composable
    operator fun invoke(o: Any?) {
        // The argument must be PaddingValues; anything else, including null, throws
        // ClassCastException.
        val padding = o as PaddingValues

        val sessions = sessionsState.value

        // Both conditions are needed. With no sessions but an available correlation, the list is
        // still shown, because the builder's first item renders the correlation summary.
        val isEmpty = sessions.isEmpty() && correlationState.value == CorrelationState.NotAvailable
        if (isEmpty) {
            Box(
                modifier = Modifier.fillMaxSize().padding(padding),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = "No fasts yet — start your first one!",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodyLarge
                )
            }
        } else {
            // The builder gets the State objects rather than their values, so the items it adds
            // read the current values themselves.
            LazyColumn(
                modifier = Modifier.fillMaxSize().padding(padding),
                contentPadding = PaddingValues(16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                content = LazyColumnBuilder(goalHours, startTime, correlationState, insightsState, sessionsState, onAction, dateFormat),
            )
        }
    }
}
