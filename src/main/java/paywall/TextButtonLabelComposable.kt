package paywall

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

// kind 0 labels the restore button, any other value the promo code button
@Composable
internal fun RowScope.TextButtonLabelComposable(kind: Int) {
    // Both labels use bodySmall; negative or other unexpected kinds also get the promo code label.
    when (kind) {
        0 -> Text(
            text = "Restore purchases",
            style = MaterialTheme.typography.bodySmall,
        )
        else -> Text(
            text = "Promo code",
            style = MaterialTheme.typography.bodySmall,
        )
    }
}
