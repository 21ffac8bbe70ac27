/*
 * Lays out the promo-code screen as a centered column inside the given padding: a gift icon,
 * heading, explanation, a single-line code field, a redeem button and a closing note. The entered
 * code lives in codeState, which the text field both reads and writes, so the button's enabled
 * check and redeemCode see the same value. keyboardController may be null; the Done action and
 * redeemCode receive it as is.
 */
package promo

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CardGiftcard
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import android.content.Context
import app.onboarding.redeemCode

class PromoRedeemContentLambda(
    val keyboardController :SoftwareKeyboardController?,
    val codeState :MutableState<String>,
    val context :Context,
) {
    /**
     * `(PaddingValues) -> Unit`
     *
     * @param paddingValues - The padding values
     */
    @Composable
    operator fun invoke(paddingValues :PaddingValues) {
        // The given padding is applied before the 24dp side inset, so both add up; children are
        // spaced 20dp apart.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .padding(horizontal = 24.dp),
            verticalArrangement = Arrangement.spacedBy(20.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // This spacer plus the 20dp spacing puts the icon 44dp below the top padding.
            Spacer(Modifier.height(24.dp))
            // Decorative icon, hence no content description; tinted with the theme's primary
            // colour.
            Icon(
                imageVector = Icons.Default.CardGiftcard,
                contentDescription = null,
                modifier = Modifier.size(64.dp),
                tint = MaterialTheme.colorScheme.primary,
            )
            Text(
                text = "Have a promo code?",
                style = MaterialTheme.typography.headlineSmall,
                textAlign = TextAlign.Center,
            )
            Text(
                text = "Early adopters get free lifetime access to ZenFast Pro. Enter your code below — it opens the Play Store to complete redemption.",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium,
                textAlign = TextAlign.Center,
            )
            // Every keystroke is written straight to codeState with no trimming or filtering; Done
            // only hides the keyboard, so redemption needs the button.
            OutlinedTextField(
                value = codeState.value,
                onValueChange = { codeState.value = it },
                modifier = Modifier.fillMaxWidth(),
                label = PromoRedeemComposables.label,
                placeholder = PromoRedeemComposables.placeholder,
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                keyboardActions = KeyboardActions(onDone = {
                    keyboardController?.hide()
                }),
                singleLine = true,
            )
            // Enabled from four characters: "abc" keeps it disabled, "abcd" enables it; spaces
            // count toward the length.
            Button(
                onClick = { redeemCode(keyboardController, context, codeState) },
                modifier = Modifier.fillMaxWidth(),
                enabled = codeState.value.length >= 4,
                content = PromoRedeemComposables.buttonContent,
            )
            // Shown regardless of uiState; this lambda never reads it.
            Text(
                text = "After redeeming in Play Store, return here — access activates automatically.",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
                textAlign = TextAlign.Center,
            )
        }
    }
}
