package promo

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Fixed texts for the promo screen's field and button. They are created once in this object, so
 * every use passes the same lambda instance.
 */
object PromoRedeemComposables {
    val label :@Composable () -> Unit = { Text("Promo code") }

    val placeholder :@Composable () -> Unit = { Text("e.g. ZENFAST2025") }

    val buttonContent :@Composable RowScope.() -> Unit = { Text("Redeem in Play Store") }
}
