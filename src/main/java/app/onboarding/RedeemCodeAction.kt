/*
 * Provides two onboarding actions. One saves the chosen protocol in the view model's scope and
 * calls back afterwards. The other sends a trimmed promo code to the Play Store redeem page.
 */
package app.onboarding

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.lifecycle.viewModelScope
import com.solronor.zenfast.domain.model.FastingProtocol
import kotlinx.coroutines.launch

/** Mark onboarding as complete with chosen protocol. */
internal fun markOnboardingDone(
    viewModel: OnboardingViewModel,
    protocol: FastingProtocol,
    onDone: () -> Unit
) {
    // onDone runs in the same coroutine after setOnboardingDone returns, so the caller moves on
    // only once the save step has finished. If the scope is cancelled first, onDone is skipped.
    viewModel.viewModelScope.launch {
        viewModel.setOnboardingDone(protocol)
        onDone()
    }
}

/** Launch Play Store redeem flow. Opens the redeem page in Play Store or browser. */
internal fun redeemCode(
    keyboardController: SoftwareKeyboardController?,
    context: Context,
    promoCode: MutableState<String>
) {
    keyboardController?.hide()
    val code = promoCode.value.trim()

    // This intent is pinned to the Play Store package. resolveActivity returns null when that app
    // cannot handle the link, and the untargeted fallback then lets any handler, such as a
    // browser, open the same URL.
    val redeemIntent = Intent(Intent.ACTION_VIEW).apply {
        data = Uri.parse("https://play.google.com/redeem?code=$code")
        setPackage("com.android.vending")
    }
    val fallbackIntent = Intent(
        Intent.ACTION_VIEW,
        Uri.parse("https://play.google.com/redeem?code=$code")
    )

    if (redeemIntent.resolveActivity(context.packageManager) != null) {
        context.startActivity(redeemIntent)
    } else {
        context.startActivity(fallbackIntent)
    }
}
