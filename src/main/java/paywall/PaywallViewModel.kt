/*
 * Turns billing and settings flows into StateFlows for the paywall, each using stateIn with
 * WhileSubscribed(5_000). Upstream collection stops five seconds after the last collector leaves,
 * so a quick configuration change does not restart it. Each flow starts from Idle, false or null
 * until upstream emits.
 */
package paywall

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.android.billingclient.api.ProductDetails
import com.solronor.zenfast.data.billing.BillingClientWrapper
import com.solronor.zenfast.data.billing.BillingPurchaseState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import settings.UserSettings

@HiltViewModel
class PaywallViewModel @Inject constructor(
    prefs: UserSettings,
    val billing: BillingClientWrapper
) : ViewModel() {

    val purchaseState: StateFlow<BillingPurchaseState> = billing.purchaseState
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), BillingPurchaseState.Idle)

    /**
     * Despite its name, this is backed by isPremiumFlow, and the screen leaves as soon as it is
     * true.
     */
    val legalAccepted: StateFlow<Boolean> = prefs.isPremiumFlow
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), false)

    val trialActive: StateFlow<Boolean> = prefs.isTier1LifetimeFlow
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), false)

    private val combinedActive: StateFlow<Boolean> = prefs.combinedTierFlow
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), false)

    val tier1Details: StateFlow<ProductDetails?> = billing.tier1Details
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), null)

    val tier2Details: StateFlow<ProductDetails?> = billing.tier2Details
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), null)

    val tier3Details: StateFlow<ProductDetails?> = billing.tier3Details
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), null)

    /**
     * This is backed by isTier2LifetimeFlow, and the screen uses it as the owned state for two
     * tiers.
     */
    val purchased: StateFlow<Boolean> = prefs.isTier2LifetimeFlow
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), false)
}
