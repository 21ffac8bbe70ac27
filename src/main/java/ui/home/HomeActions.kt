/*
 * Shows the home screen's protocol label and its single start or end button. With no session, the
 * button calls onStart in the default colours. With a session, it calls onEnd in the error colour.
 * The label names the running session's protocol and falls back to the selected one.
 */
package ui.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.solronor.zenfast.domain.model.FastingProtocol
import com.solronor.zenfast.domain.model.FastingSession

@Composable
fun HomeActions(
    activeSession: FastingSession?,
    selectedProtocol: FastingProtocol,
    notificationsEnabled: Boolean,
    remindersEnabled: Boolean,
    viewModel: HomeViewModel,
    onStart: () -> Unit,
    onEnd: () -> Unit
) {
    // A State that always holds the newest activeSession. It is passed on as a State so
    // FastButtonLabel reads the current value each time it draws.
    val session = rememberUpdatedState(activeSession)
    Column(horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(
            text = "Protocol: ${(activeSession?.protocol ?: selectedProtocol).displayName}",
            style = MaterialTheme.typography.labelMedium,
            color = MaterialTheme.colorScheme.onSurfaceVariant
        )
        Button(
            onClick = if (activeSession == null) onStart else onEnd,
            modifier = Modifier.fillMaxWidth().height(56.dp),
            colors = if (activeSession != null) ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.error)
            else ButtonDefaults.buttonColors()
        ) {
            FastButtonLabel(session)(this)
        }
    }
}
