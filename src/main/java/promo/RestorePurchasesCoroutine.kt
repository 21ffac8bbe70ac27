/*
 * Wraps the view model's billing restore call as a suspend function.
 */
package promo

class RestorePurchasesCoroutine(val viewModel :PromoRedeemViewModel) {
    suspend operator fun invoke() {
        viewModel.billingClient.restorePurchases()
    }
}
