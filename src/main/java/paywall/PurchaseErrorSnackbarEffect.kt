/*
 * Shows a snackbar with the response code and debug message when the purchase state is an error;
 * any other state does nothing.
 */
package paywall

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.State
import com.solronor.zenfast.data.billing.BillingPurchaseState

internal suspend fun PurchaseErrorSnackbarEffect(
    snackbarHostState: SnackbarHostState,
    purchaseState: BillingPurchaseState
) {
    val state = purchaseState
    if (state is BillingPurchaseState.Error) {
        val msg = "Purchase failed (${state.responseCode}): ${state.debugMessage}"
        // This suspends until the snackbar is dismissed or times out.
        snackbarHostState.showSnackbar(msg)
    }
}
