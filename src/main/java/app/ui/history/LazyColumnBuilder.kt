/*
 * Fills the history list in a fixed order. First comes a summary item from the correlation state.
 * A weekly chart follows only when some day has more than zero hours fasted. When sessions exist,
 * a summary row is added, then one card per session.
 */
package app.ui.history

import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import java.text.SimpleDateFormat

internal class LazyColumnBuilder(
    private val goalHours: Int,
    private val startTime: Long,
    private val summaryState: State<Any>,
    private val insightsState: State<List<DayBar>>,
    private val sessionsState: State<List<Any>>,
    private val onAction: ActivityResultLauncher<Set<String>>,
    private val dateFormat: SimpleDateFormat,
) : Function1<LazyListScope, Unit> {
    override fun invoke(scope: LazyListScope) {
        scope.item { HistoryItemLambda(0, summaryState, onAction)(this) }
        val insights = insightsState.value
        if (insights.any { it.hoursFasted > 0 }) {
            scope.item { WeeklyChartCard(insightsState.value) }
        }

        val sessions = sessionsState.value
        if (sessions.isNotEmpty()) {
            scope.item { HistorySummaryRow(goalHours, startTime, sessionsState)(this) }
            // Passing key = null leaves items keyed by position, so item state follows indices
            // rather than sessions.
            scope.items(
                sessions.size,
                key = null,
                contentType = ListIndexLambda(sessions, 0),
                itemContent = { index -> LazyItemContentLambda(0, sessions, dateFormat)(this, index) },
            )
        }
    }
}
