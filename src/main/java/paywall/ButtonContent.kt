/*
 * Fills a button's row with either a progress spinner or the purchase label, so one button can
 * show both states. It is a RowScope extension, so it can only be called inside a Row-like scope
 * such as a Material Button's content lambda. The caller decides when loading is true.
 */
package paywall

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// ─────────────────────────────────────────────────────────────────────────────
// SHARED BUTTON CONTENT — loading indicator OR label text
// ─────────────────────────────────────────────────────────────────────────────

@Composable
internal fun RowScope.ButtonContent(
    loading : Boolean,
    label   : String,
    price   : String
) {
    // While loading, the label and price are not drawn at all.
    if (loading) {
        // The indicator is 20dp with a 2dp stroke, colored onSecondary, the color Material pairs
        // with secondary-colored containers.
        CircularProgressIndicator(
            modifier    = Modifier.size(20.dp),
            color       = MaterialTheme.colorScheme.onSecondary,
            strokeWidth = 2.dp
        )
    } else {
        // Label and price are joined as given: label "Core" and price "$9.99" give "Get Core —
        // $9.99".
        Text(
            text       = "Get $label — $price",
            fontSize   = 16.sp,
            fontWeight = FontWeight.SemiBold
        )
    }
}
