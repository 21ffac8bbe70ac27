/*
 * Draws the fasting history screen from a view model's session and correlation flows, together
 * with the cards and formatting helpers the screen uses. HistoryScreen collects three StateFlows
 * and derives a completed-session count and a mean fasting duration. It passes these, with the
 * latest values wrapped as State, to HistoryScreenContent inside a Scaffold. Health Connect
 * permission results come back through an activity-result launcher and are handed to the view
 * model. CorrelationsCard picks a card by correlation state, and formatDuration turns milliseconds
 * into an hours-and-minutes label.
 */
package app.ui.history

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.health.connect.client.PermissionController
import androidx.hilt.navigation.compose.hiltViewModel
import com.solronor.zenfast.domain.model.CorrelationState
import com.solronor.zenfast.domain.model.HealthCorrelationData
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit

@Composable
fun CorrelationsDataCard(data: HealthCorrelationData) {
    Card(modifier = Modifier.fillMaxWidth()) {
        // Whatever CorrelationsCardContent returns is invoked with the Card's ColumnScope receiver
        // as its argument.
        CorrelationsCardContent(healthData = data)(this)
    }
}

@Composable
fun HistoryScreen(
    onBack: () -> Unit,
    viewModel: CorrelationViewModel = hiltViewModel()
) {
    // Each collectAsState subscribes while this composable stays in composition, and triggers a
    // recomposition when a new value arrives.
    val sessions by viewModel.healthData.collectAsState()
    val correlationData by viewModel.correlationData.collectAsState()
    val correlationState by viewModel.correlationState.collectAsState()

    // The count uses isCompleted, while the average below keys on endTime instead. For example,
    // ended sessions of 7,200,000 and 14,400,000 ms average to 10,800,000 ms, and Long division
    // drops any remainder.
    val completedSessions = sessions.count { it.isCompleted }
    // The average over the ended sessions; open ones without an endTime are left out, and with
    // none ended it is 0, which formatDuration shows as a dash.
    val totalFastingMs = sessions
        .mapNotNull { session ->
            session.endTime?.let { end -> end - session.startTime }
        }
        .let { if (it.isEmpty()) 0L else it.sum() / it.size }
    // Remembered so that the formatter, and the default locale read at that moment, survive
    // recomposition instead of being rebuilt each time.
    val dateFormatter = remember { SimpleDateFormat("MMM d, yyyy", Locale.getDefault()) }
    // Launcher for the Health Connect permission request
    val permissionLauncher = rememberLauncherForActivityResult(
        PermissionController.createRequestPermissionResultContract()
    ) { grantedPermissions ->
        viewModel.onPermissionsResult(grantedPermissions)
    }
    // The content gets State holders from rememberUpdatedState, so reads through them see the
    // newest sessions and correlation values. The content is then invoked with the Scaffold's
    // padding.
    Scaffold(
        topBar = { HistoryTopBar(onBack) }
    ) { paddingValues ->
        HistoryScreenContent(
            completedSessions,
            totalFastingMs,
            rememberUpdatedState(sessions),
            rememberUpdatedState(correlationState),
            rememberUpdatedState(correlationData),
            permissionLauncher,
            dateFormatter
        )(paddingValues)
    }
}

@Composable
fun CorrelationsCard(
    correlationState: CorrelationState,
    onRequestPermissions: () -> Unit
) {
    // Success shows the computed correlation data. NeedsPermission shows a surfaceVariant card
    // whose contents receive onRequestPermissions.
    when (correlationState) {
        is CorrelationState.Success -> {
            CorrelationsDataCard(correlationState.data)
        }
        is CorrelationState.NeedsPermission -> {
            Card(
                modifier = Modifier.fillMaxWidth(),
                colors = CardDefaults.cardColors(
                    containerColor = MaterialTheme.colorScheme.surfaceVariant
                )
            ) {
                HomeScreenComposables(onRequestPermissions)
            }
        }
        is CorrelationState.Loading -> {

        }
        is CorrelationState.NotAvailable -> {

        }
        else -> {

        }
    }
}

@Composable
fun HealthMetric(value: String, label: String) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        Text(
            text = value,
            style = MaterialTheme.typography.titleSmall,
            fontWeight = FontWeight.Bold
        )
        Text(
            text = label,
            style = MaterialTheme.typography.labelSmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant
        )
    }
}

@Composable
fun StatChip(label: String, value: String) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        Text(
            text = value,
            style = MaterialTheme.typography.titleSmall,
            fontWeight = FontWeight.Bold
        )
        Text(
            text = label,
            style = MaterialTheme.typography.labelSmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant
        )
    }
}

@Composable
fun WeeklyChartCard(days: List<DayBar>) {
    val labelsColor = MaterialTheme.colorScheme.onSurfaceVariant
    // Scale example: a top bar of 10 hours, or an empty list, gives 16.0, while a top bar of 20.5
    // hours gives 20.5.
    Card(
        modifier = Modifier.fillMaxWidth()
    ) {
        // The chart's scale covers at least 16 hours
        WeeklyChartContent(
            days,
            labelsColor,
            if (days.maxOfOrNull { it.hoursFasted } ?: 0.0 < 16) 16.0 else days.maxOfOrNull { it.hoursFasted }
                ?: 0.0
        )
    }
}

fun formatDuration(ms: Long): String {
    // Only an exact zero maps to the dash, which covers the no-ended-sessions average in
    // HistoryScreen.
    if (ms == 0L) return "—"
    // Truncates to whole minutes: 5,430,000 ms is 90.5 minutes, which gives 90 total minutes and 1
    // hour, so the result is "1h 30m". A nonzero value under a minute gives "0h 0m".
    val totalMinutes = TimeUnit.MILLISECONDS.toMinutes(ms)
    val hours = TimeUnit.MILLISECONDS.toHours(ms)
    val minutes = totalMinutes % 60
    return "${hours}h ${minutes}m"
}
