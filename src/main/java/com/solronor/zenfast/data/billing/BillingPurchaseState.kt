package com.solronor.zenfast.data.billing

sealed class BillingPurchaseState {
    object Idle : BillingPurchaseState()
    object Loading : BillingPurchaseState()
    object Pending : BillingPurchaseState()
    data class Purchased(val purchaseToken: String, val tier: BillingTier) : BillingPurchaseState()
    data class Error(val responseCode: Int, val debugMessage: String) : BillingPurchaseState()
}
