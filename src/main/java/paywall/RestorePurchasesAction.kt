/*
 * Asks the ViewModel's billing wrapper to restore purchases, from a coroutine.
 */
package paywall

suspend fun RestorePurchasesAction(viewModel: PaywallViewModel) {
    viewModel.billing.restorePurchases()
}
