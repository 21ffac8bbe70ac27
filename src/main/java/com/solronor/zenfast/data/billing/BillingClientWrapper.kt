/*
 * Connects to Google Play Billing as soon as the singleton is built, loads product details for two
 * lifetime in-app tiers and one monthly subscription, and publishes them and the purchase progress
 * as StateFlows. After a successful setup, it queries in-app details, then subscription details,
 * then restores owned purchases, in that order. Purchases from the Play sheet arrive through
 * onPurchasesUpdated and from restores through restorePurchases. Both paths go through
 * handlePurchase, which acknowledges the purchase, writes entitlement flags to the settings
 * DataStore and emits Purchased. A dropped connection is retried with a doubling delay.
 */
package com.solronor.zenfast.data.billing

import android.app.Activity
import android.content.Context
import android.util.Log
import androidx.datastore.preferences.core.edit
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.acknowledgePurchase
import com.android.billingclient.api.queryProductDetails
import com.android.billingclient.api.queryPurchasesAsync
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import settings.UserSettings
import settings.dataStore

/**
 * Thin wrapper around [BillingClient].
 *
 * The client is started eagerly on construction so [ProductDetails] are
 * queried as soon as possible.  If the connection drops, it reconnects
 * automatically with exponential back-off.
 */
@Singleton
class BillingClientWrapper @Inject constructor(
    @ApplicationContext private val context: Context,
    private val userPreferences: UserSettings,
) : PurchasesUpdatedListener {

    // ── Scope ─────────────────────────────────────────────────────────────

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    // ── State ─────────────────────────────────────────────────────────────

    private val _purchaseState = MutableStateFlow<BillingPurchaseState>(BillingPurchaseState.Idle)
    /**
     * Moves to Loading when the sheet opens and to Idle on cancel. It moves to Purchased, Pending
     * or Error from the listener, and restorePurchases can also set Purchased for each owned item.
     */
    val purchaseState: StateFlow<BillingPurchaseState> = _purchaseState.asStateFlow()

    /**
     * Filled by either the Tier 1 or the legacy product id, since both map to the same tier.
     */
    private val _tier1Details = MutableStateFlow<ProductDetails?>(null)
    val tier1Details: StateFlow<ProductDetails?> = _tier1Details.asStateFlow()

    private val _tier2Details = MutableStateFlow<ProductDetails?>(null)
    val tier2Details: StateFlow<ProductDetails?> = _tier2Details.asStateFlow()

    /**
     * Holds the AI monthly subscription details, or null if the query returned no products.
     */
    private val _tier3Details = MutableStateFlow<ProductDetails?>(null)
    val tier3Details: StateFlow<ProductDetails?> = _tier3Details.asStateFlow()

    /** Alias for the Tier 1 details. */
    val productDetails: StateFlow<ProductDetails?> = _tier1Details

    // ── BillingClient ─────────────────────────────────────────────────────

    private val billingClient: BillingClient = BillingClient.newBuilder(context)
        .setListener(this)
        .enablePendingPurchases()
        .build()

    // ── Connection ────────────────────────────────────────────────────────

    private var retryDelayMs = 1_000L

    /**
     * Must stay below billingClient and retryDelayMs: properties initialize in declaration order,
     * so a connection started earlier would find them unset.
     */
    init {
        startConnection()
    }

    private fun startConnection() {
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(result: BillingResult) {
                if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                    Log.d(TAG, "Connected")
                    // A successful setup resets the back-off, so the next disconnect waits 1000 ms
                    // again.
                    retryDelayMs = 1_000L
                    // The three calls run one after another in a single coroutine.
                    // restorePurchases needs isReady to be true, and it is true once setup has
                    // reported OK.
                    scope.launch {
                        queryInAppProducts()
                        querySubscriptionProducts()
                        restorePurchases()
                    }
                } else {
                    // A failed setup is only logged; product details stay null and
                    // launchBillingFlow will return ITEM_UNAVAILABLE.
                    Log.w(TAG, "Setup failed (${result.responseCode}): ${result.debugMessage}")
                }
            }

            override fun onBillingServiceDisconnected() {
                Log.w(TAG, "Disconnected — retry in ${retryDelayMs}ms")
                scope.launch {
                    // The wait uses the current delay, and the delay is doubled afterwards.
                    // Repeated disconnects therefore wait 1000, 2000, 4000, 8000 and 16000 ms,
                    // then 30000 ms from then on, because 32000 is capped by MAX_RETRY_MS.
                    delay(retryDelayMs)
                    retryDelayMs = minOf(retryDelayMs * 2, MAX_RETRY_MS)
                    startConnection()
                }
            }
        })
    }

    // ── Product queries ───────────────────────────────────────────────────

    private suspend fun queryInAppProducts() {
        // The legacy id is queried alongside Tier 1 so older listings still supply Tier 1 details.
        val productIds = listOf(PRODUCT_ID_TIER1, PRODUCT_ID_TIER2, PRODUCT_ID_LEGACY)
        val products = productIds.map {
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(it)
                .setProductType("inapp")
                .build()
        }

        val result = billingClient.queryProductDetails(
            QueryProductDetailsParams.newBuilder().setProductList(products).build()
        )

        if (result.billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            // If both the Tier 1 and legacy products come back, whichever appears later in the
            // returned list overwrites _tier1Details. Unmatched ids are ignored, and a non-OK
            // response leaves earlier values untouched.
            result.productDetailsList?.forEach { details ->
                when (details.productId) {
                    PRODUCT_ID_TIER1, PRODUCT_ID_LEGACY -> _tier1Details.value = details
                    PRODUCT_ID_TIER2 -> _tier2Details.value = details
                }
            }
        }
    }

    private suspend fun querySubscriptionProducts() {
        val products = listOf(
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(PRODUCT_ID_AI_MONTHLY)
                .setProductType(BillingClient.ProductType.SUBS)
                .build()
        )
        val result = billingClient.queryProductDetails(
            QueryProductDetailsParams.newBuilder().setProductList(products).build()
        )
        if (result.billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            // On an OK response with an empty list this sets the value back to null.
            _tier3Details.value = result.productDetailsList?.firstOrNull()
        }
    }

    // ── Purchase flow ─────────────────────────────────────────────────────

    /** Launches the Google Play purchase sheet for the given [tier]. */
    fun launchBillingFlow(activity: Activity, tier: BillingTier = BillingTier.TIER1_LIFETIME): BillingResult {
        // If the chosen tier's details are still null, a locally built ITEM_UNAVAILABLE result is
        // returned at once, and purchaseState is not changed.
        val details = when (tier) {
            BillingTier.TIER1_LIFETIME -> _tier1Details.value
            BillingTier.TIER2_LIFETIME -> _tier2Details.value
            BillingTier.AI_MONTHLY     -> _tier3Details.value
        } ?: run {
            return BillingResult.newBuilder()
                .setResponseCode(BillingClient.BillingResponseCode.ITEM_UNAVAILABLE)
                .setDebugMessage("ProductDetails not loaded yet")
                .build()
        }

        val productParams = BillingFlowParams.ProductDetailsParams.newBuilder()
            .setProductDetails(details)
            .apply {
                // Subscriptions need an offer token, and the first offer listed is used. In-app
                // products are sent without one.
                if (tier == BillingTier.AI_MONTHLY) {
                    details.subscriptionOfferDetails?.firstOrNull()?.offerToken?.let {
                        setOfferToken(it)
                    }
                }
            }
            .build()

        val params = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(listOf(productParams))
            .build()

        // Loading is set before launching. The final state only comes later through
        // onPurchasesUpdated, while the returned BillingResult only says whether the sheet could
        // be shown.
        _purchaseState.value = BillingPurchaseState.Loading
        return billingClient.launchBillingFlow(activity, params)
    }

    // ── PurchasesUpdatedListener ──────────────────────────────────────────

    override fun onPurchasesUpdated(result: BillingResult, purchases: List<Purchase>?) {
        when (result.responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                purchases?.forEach { purchase ->
                    val tier = when {
                        purchase.products.contains(PRODUCT_ID_AI_MONTHLY) -> BillingTier.AI_MONTHLY
                        purchase.products.contains(PRODUCT_ID_TIER2)      -> BillingTier.TIER2_LIFETIME
                        else                                               -> BillingTier.TIER1_LIFETIME
                    }
                    // Each purchase is handled in its own coroutine on the IO scope. With several
                    // purchases, the last one to finish sets the final purchaseState.
                    scope.launch { handlePurchase(purchase, tier) }
                }
            }
            // A cancelled sheet returns the state to Idle, so the UI leaves Loading without
            // showing an error.
            BillingClient.BillingResponseCode.USER_CANCELED -> {
                _purchaseState.value = BillingPurchaseState.Idle
            }
            else -> {
                // Any other response code is passed on unchanged, together with the debug message,
                // for the UI to show.
                _purchaseState.value = BillingPurchaseState.Error(
                    result.responseCode,
                    result.debugMessage,
                )
            }
        }
    }

    private suspend fun handlePurchase(purchase: Purchase, tier: BillingTier) {
        when (purchase.purchaseState) {
            Purchase.PurchaseState.PURCHASED -> {
                // Acknowledgement is skipped for purchases already acknowledged, which restores
                // often return. A failed acknowledgement is only logged; the entitlement flags are
                // still written below.
                if (!purchase.isAcknowledged) {
                    val ackResult = billingClient.acknowledgePurchase(
                        AcknowledgePurchaseParams.newBuilder()
                            .setPurchaseToken(purchase.purchaseToken)
                            .build()
                    )
                    if (ackResult.responseCode != BillingClient.BillingResponseCode.OK) {
                        Log.w(TAG, "Ack failed: ${ackResult.debugMessage}")
                    }
                }
                // Each flag is written in its own DataStore edit transaction. Lifetime tiers also
                // set KEY_IS_PREMIUM, while the subscription only sets KEY_IS_AI_MONTHLY. Flags
                // are only ever set to true here.
                when (tier) {
                    BillingTier.TIER1_LIFETIME -> {
                        userPreferences.context.dataStore.edit { it[UserSettings.KEY_IS_TIER1_LIFETIME] = true }
                        userPreferences.context.dataStore.edit { it[UserSettings.KEY_IS_PREMIUM] = true }
                    }
                    BillingTier.TIER2_LIFETIME -> {
                        userPreferences.context.dataStore.edit { it[UserSettings.KEY_IS_TIER2_LIFETIME] = true }
                        userPreferences.context.dataStore.edit { it[UserSettings.KEY_IS_PREMIUM] = true }
                    }
                    BillingTier.AI_MONTHLY -> {
                        userPreferences.context.dataStore.edit { it[UserSettings.KEY_IS_AI_MONTHLY] = true }
                    }
                }
                // Emitted after the DataStore writes complete, so observers reading the settings
                // then see the new flags.
                _purchaseState.value = BillingPurchaseState.Purchased(purchase.purchaseToken, tier)
            }
            // Pending purchases grant nothing yet. Any purchase state other than PURCHASED or
            // PENDING leaves both the flags and purchaseState as they were.
            Purchase.PurchaseState.PENDING -> {
                _purchaseState.value = BillingPurchaseState.Pending
            }
        }
    }

    // ── Restore ───────────────────────────────────────────────────────────

    suspend fun restorePurchases() {
        // Returns silently when the client is not connected, so a restore request made before
        // setup does nothing.
        if (!billingClient.isReady) return

        // In-app lifetime purchases
        val iapResult = billingClient.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build()
        )
        if (iapResult.billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            // Owned purchases are handled one at a time in this coroutine. Items matching no known
            // id are skipped.
            iapResult.purchasesList.forEach { purchase ->
                when {
                    purchase.products.contains(PRODUCT_ID_TIER1) || purchase.products.contains(PRODUCT_ID_LEGACY) ->
                        handlePurchase(purchase, BillingTier.TIER1_LIFETIME)
                    purchase.products.contains(PRODUCT_ID_TIER2) ->
                        handlePurchase(purchase, BillingTier.TIER2_LIFETIME)
                }
            }
        }

        // Subscriptions
        val subResult = billingClient.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build()
        )
        if (subResult.billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            // Only the AI monthly product is restored from subscriptions; other subscription ids
            // are ignored.
            subResult.purchasesList.forEach { purchase ->
                if (purchase.products.contains(PRODUCT_ID_AI_MONTHLY)) {
                    handlePurchase(purchase, BillingTier.AI_MONTHLY)
                }
            }
        }
    }

    // ── Companion ─────────────────────────────────────────────────────────

    companion object {
        private const val TAG = "BillingClientWrapper"

        const val PRODUCT_ID_TIER1    = "com.solronor.zenfast.pro.29"
        const val PRODUCT_ID_TIER2    = "com.solronor.zenfast.pro.39"
        const val PRODUCT_ID_AI_MONTHLY = "com.solronor.zenfast.ai.monthly"

        /** Legacy product id; treated as Tier 1. */
        const val PRODUCT_ID_LEGACY  = "com.solronor.zenfast.pro"

        /**
         * Upper bound for the reconnect delay in onBillingServiceDisconnected.
         */
        private const val MAX_RETRY_MS = 30_000L
    }
}
