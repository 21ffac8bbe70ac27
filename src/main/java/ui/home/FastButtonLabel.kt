/*
 * Supplies the text slot of the fast button as a composable function object, and reading
 * session.value inside invoke makes the label recompose whenever that state changes.
 */
package ui.home

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.solronor.zenfast.domain.model.FastingSession

/**
 * Label of the start/break fast button, depending on whether a session is running.
 */
internal class FastButtonLabel(
    private val session: State<FastingSession?>,
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        // A null session shows "Start Fast" and any non-null session shows "Break Fast".
        Text(
            text = if (session.value == null) "Start Fast" else "Break Fast",
            fontSize = 18.sp,
            fontWeight = FontWeight.SemiBold,
        )
    }
}
