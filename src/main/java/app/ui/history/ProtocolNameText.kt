/*
 * Shows the session's protocol display name in semibold text; the session list item uses it as its
 * headline.
 */
package app.ui.history

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

import com.solronor.zenfast.domain.model.FastingSession

class ProtocolNameText(private val session: FastingSession) {
    @Composable
    operator fun invoke() {
        Text(session.protocol.displayName, fontWeight = FontWeight.SemiBold)
    }
}
