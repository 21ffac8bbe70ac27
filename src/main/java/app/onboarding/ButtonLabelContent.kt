/*
 * Renders a fixed semibold button label; as a RowScope extension it is callable only inside
 * Row-scoped content.
 */
package app.onboarding

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

object ButtonLabelContent {

    @Composable
    fun RowScope.ButtonLabelContent() {
        Text(
            text       = "I Understand — Continue",
            fontWeight = FontWeight.SemiBold,
        )
    }
}
