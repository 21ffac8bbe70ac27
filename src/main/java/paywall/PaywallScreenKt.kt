/*
 * Shows a paywall screen built from PaywallViewModel's billing and settings flows, inside a
 * Scaffold with a back button and a snackbar host. Prices come from Play Billing ProductDetails,
 * with fixed fallback strings until the details are present. One effect leaves the screen when
 * either settings flag becomes true, and another passes each purchase state to
 * PurchaseErrorSnackbarEffect. The body is drawn by a PaywallScreen overload that receives the
 * prices, loading flag, state holders and per-tier actions, while TierCard draws a single pricing
 * card.
 */
package paywall

import android.app.Activity
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import com.solronor.zenfast.data.billing.BillingPurchaseState

// ─── Main Screen ──────────────────────────────────────────────────────────────

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PaywallScreen(
    onBack: () -> Unit,
    secondaryAction: (() -> Unit)? = null,
    viewModel: PaywallViewModel = hiltViewModel()
) {
    val purchaseState by viewModel.purchaseState.collectAsState()
    val legalAccepted by viewModel.legalAccepted.collectAsState()
    val trialActive by viewModel.trialActive.collectAsState()
    val purchased by viewModel.purchased.collectAsState()
    val tier1Details by viewModel.tier1Details.collectAsState()
    val tier2Details by viewModel.tier2Details.collectAsState()
    val tier3Details by viewModel.tier3Details.collectAsState()
    // The cast needs LocalContext to be an Activity itself, because any wrapping context would
    // throw ClassCastException here.
    val activity = LocalContext.current as Activity
    val snackbarHostState = remember { SnackbarHostState() }

    // Leave the paywall once either flag is set
    LaunchedEffect(legalAccepted, trialActive) {
        // Both keys start false from the ViewModel's initial values, so onBack runs only after a
        // flow emits true, and it can run again each time either key changes.
        if (legalAccepted || trialActive) onBack()
    }

    // Because it is keyed on purchaseState, each new state cancels the previous run and starts the
    // effect again.
    LaunchedEffect(purchaseState) {
        PurchaseErrorSnackbarEffect(snackbarHostState, purchaseState)
    }

    // While a tier's details are still null, as they are at first, the fixed fallback strings are
    // shown.
    val corePrice = tier1Details?.oneTimePurchaseOfferDetails?.formattedPrice ?: "$29"
    val everythingPrice = tier2Details?.oneTimePurchaseOfferDetails?.formattedPrice ?: "$39"
    // This uses the last pricing phase of the first subscription offer, so phases [free trial,
    // $4.99 monthly] show the monthly price, and any null or empty step falls back to "$4.99".
    val aiCoachPrice = tier3Details?.subscriptionOfferDetails?.firstOrNull()
        ?.pricingPhases?.pricingPhaseList?.lastOrNull()?.formattedPrice ?: "$4.99"
    // This is true only for Loading, and every other purchase state gives false.
    val isLoading = purchaseState is BillingPurchaseState.Loading

    // innerPadding goes to the body overload, rememberUpdatedState wraps each flag as a State, and
    // the second and third tiers both get purchased. Restore runs in viewModelScope, so it
    // continues after the screen leaves composition.
    Scaffold(
        topBar = {
            TopAppBar(
                title = {},
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                    }
                }
            )
        },
        snackbarHost = { SnackbarHost(snackbarHostState) }
    ) { innerPadding ->
        PaywallScreen(
            innerPadding, corePrice, isLoading, everythingPrice, aiCoachPrice,
            rememberUpdatedState(legalAccepted), LaunchBillingAction(0, viewModel, activity),
            rememberUpdatedState(purchased), LaunchBillingAction(1, viewModel, activity),
            rememberUpdatedState(purchased), LaunchBillingAction(2, viewModel, activity),
            { viewModel.viewModelScope.launch { RestorePurchasesAction(viewModel) } },
            secondaryAction
        )
    }
}

/**
 * Highlighted cards get a 2 dp primary border on a primaryContainer tint at 25% alpha, and other
 * cards get a 1 dp outlineVariant border on surfaceVariant. The border shares the card's 16 dp
 * shape so it follows the corners. The button is enabled only when enabled is true and owned is
 * false.
 */
@Composable
fun TierCard(
    title: String,
    price: String,
    priceSuffix: String,
    highlighted: Boolean,
    buttonText: String,
    features: List<String>,
    owned: Boolean,
    enabled: Boolean,
    onClick: () -> Unit
) {
    val borderColor = if (highlighted) {
        MaterialTheme.colorScheme.primary
    } else {
        MaterialTheme.colorScheme.outlineVariant
    }
    val containerColor = if (highlighted) {
        MaterialTheme.colorScheme.primaryContainer.copy(alpha = 0.25f)
    } else {
        MaterialTheme.colorScheme.surfaceVariant
    }
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .border(if (highlighted) 2.dp else 1.dp, borderColor, RoundedCornerShape(16.dp)),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = containerColor)
    ) {
        Column(modifier = Modifier.padding(20.dp)) {
            Text(text = title, style = MaterialTheme.typography.titleLarge)
            Row(verticalAlignment = Alignment.Bottom) {
                Text(text = price, style = MaterialTheme.typography.headlineMedium)
                Text(text = priceSuffix, style = MaterialTheme.typography.bodyMedium)
            }
            // Each feature gets its own bulleted line, and an empty list shows none.
            features.forEach { feature ->
                Text(text = "• $feature", style = MaterialTheme.typography.bodyMedium)
            }
            Button(
                onClick = onClick,
                enabled = enabled && !owned,
                modifier = Modifier.fillMaxWidth()
            ) {
                Text(text = buttonText)
            }
        }
    }
}
