package app.ui.history

import androidx.compose.material3.ListItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

import com.solronor.zenfast.domain.model.CorrelationState
import com.solronor.zenfast.domain.model.FastingSession

import app.constraints.SessionActionLambda
import androidx.activity.result.ActivityResultLauncher

import java.text.SimpleDateFormat

class HistoryItemLambda(private val kind: Int, private val payload: Any, private val extra: Any) {
    // kind 0 renders the correlations card item, any other kind a session list item
    @Composable
    operator fun invoke(scope: Any) {
        when (kind) {
            // The casts assume payload is a State<CorrelationState> and extra a nullable
            // ActivityResultLauncher. A kind that doesn't match its payload throws ClassCastException.
            0 -> CorrelationsCard(
                (payload as State<CorrelationState>).value,
                { SessionActionLambda(extra as ActivityResultLauncher<Set<String>>?, 3)() }
            )
            else -> {
                // Here extra must be a non-null SimpleDateFormat; a null extra fails the cast.
                val session = payload as FastingSession
                val dateFormat = extra as SimpleDateFormat
                ListItem(
                    headlineContent = { ProtocolNameText(session)() },
                    supportingContent = { ComposeContentLambda(0, session, dateFormat)() },
                    trailingContent = { ScreenElementLambda(session, 0)(null, null) }
                )
            }
        }
    }
}
