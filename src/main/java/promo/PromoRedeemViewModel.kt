/*
 * Exposes the billing client for restore calls and turns the settings' combined tier flow into a
 * StateFlow that starts false and stops upstream collection 5 seconds after the last subscriber
 * leaves.
 */
package promo

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solronor.zenfast.data.billing.BillingClientWrapper
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import settings.UserSettings

class PromoRedeemViewModel(
    preferences :UserSettings,
    billingClient :BillingClientWrapper,
) :ViewModel() {
    val billingClient :BillingClientWrapper = billingClient

    val uiState :StateFlow<Boolean> = preferences.combinedTierFlow.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(5000L),
        initialValue = false,
    )
}
