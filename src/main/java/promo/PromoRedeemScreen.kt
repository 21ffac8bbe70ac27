/*
 * Shows the promo code screen: a top bar with a back button, and a content area built from a
 * remembered string state, the keyboard controller and the context. The view model comes from
 * hiltViewModel, so it outlives recomposition.
 */
package promo

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.LocalLifecycleOwner

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PromoRedeemScreen(onBack :() -> Unit, viewModel :PromoRedeemViewModel = hiltViewModel()) {
    val owner = LocalLifecycleOwner.current
    // Purchases are restored on every resume while this screen shows.
    DisposableEffect(owner) { PromoEffectLambda(0, owner, viewModel)(this) as DisposableEffectResult }
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("Redeem code") },
                navigationIcon = { IconButton(onClick = onBack) { PromoRedeemBackIconLambda()() } }
            )
        }
    ) {
        // The string state starts empty. It is kept across recompositions but lost when the screen
        // leaves composition. The Scaffold's padding is passed on so the content clears the top
        // bar.
        PromoRedeemContentLambda(LocalSoftwareKeyboardController.current, remember { mutableStateOf("") }, LocalContext.current)(it)
    }
}
