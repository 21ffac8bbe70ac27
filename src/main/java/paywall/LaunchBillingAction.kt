/*
 * Builds a click handler that starts a billing purchase flow for the tier chosen by kind.
 */
package paywall

import android.app.Activity
import com.solronor.zenfast.data.billing.BillingTier

// kind selects the tier: 0 = tier 1 lifetime, 1 = tier 2 lifetime, otherwise AI monthly
internal fun LaunchBillingAction(
    kind: Int,
    billingFlowLauncher: PaywallViewModel,
    activity: Activity?
): () -> Unit {
    // Nothing is launched when this is built, only when the returned lambda is invoked.
    return {
        when (kind) {
            // The activity must be non-null when the lambda runs, or !! throws.
            0 -> billingFlowLauncher.billing.launchBillingFlow(activity!!, BillingTier.TIER1_LIFETIME)
            1 -> billingFlowLauncher.billing.launchBillingFlow(activity!!, BillingTier.TIER2_LIFETIME)
            else -> billingFlowLauncher.billing.launchBillingFlow(activity!!, BillingTier.AI_MONTHLY)
        }
        // Makes the lambda yield Unit whatever launchBillingFlow returns.
        Unit
    }
}
