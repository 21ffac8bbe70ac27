/*
 * Draws the first onboarding step as one full-screen column: an icon, a title, a disclaimer card,
 * an acceptance checkbox row, a policy line and an accept button pinned to the bottom. The caller
 * owns the accepted flag as MutableState. The row tap and the checkbox both write to it, and the
 * button reads it back to decide whether it is enabled. The instance is itself the scaffold
 * content lambda, so it receives the scaffold padding.
 */
package app.onboarding

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import android.content.Context
import app.shared.ContextClickAction

/**
 * linkColor is a packed Compose colour value, turned back into a Color by reinterpreting its bits
 * as ULong. context is only handed on to the policy line's click action.
 */
class DisclaimerStepContent(
    private val onAcceptClick: () -> Unit,
    private val accepted: MutableState<Boolean>,
    private val linkColor: Long,
    private val context: Context
) : @Composable (PaddingValues) -> Unit {
    @Composable
    override fun invoke(scaffoldPad: PaddingValues) {
        // The scaffold padding is applied before the 24/32 dp margins, so those margins sit inside
        // the inset. fillMaxSize gives the weighted spacer further down room to grow.
        Column(
            modifier              = Modifier
                .fillMaxSize()
                .padding(scaffoldPad)
                .padding(horizontal = 24.dp, vertical = 32.dp),
            horizontalAlignment   = Alignment.CenterHorizontally,
            verticalArrangement   = Arrangement.Top
        ) {
            Text("⚕️", fontSize = 56.sp, textAlign = TextAlign.Center)

            Spacer(Modifier.height(16.dp))

            Text(
                "Medical Disclaimer",
                style      = MaterialTheme.typography.headlineSmall,
                fontWeight = FontWeight.Bold,
                textAlign  = TextAlign.Center
            )

            Spacer(Modifier.height(16.dp))

            Card(
                modifier = Modifier.fillMaxWidth(),
                colors   = CardDefaults.cardColors(
                    containerColor = MaterialTheme.colorScheme.surfaceVariant
                ),
                content  = OnboardingComposables.disclaimerCardContent
            )

            Spacer(Modifier.height(20.dp))

            // Making the whole row clickable lets a tap on the long label toggle acceptance too.
            // It flips the current value, while the checkbox stores the value it is given.
            Row(
                modifier          = Modifier
                    .fillMaxWidth()
                    .clickable { accepted.value = !accepted.value }
                    .padding(vertical = 4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Checkbox(
                    checked         = accepted.value,
                    onCheckedChange = { accepted.value = it }
                )
                Spacer(Modifier.width(8.dp))
                Text(
                    "I understand this is not medical advice and I am not in any of the contraindicated groups.",
                    style = MaterialTheme.typography.bodyMedium
                )
            }

            Spacer(Modifier.height(4.dp))

            // The two phrases only get colour and weight. The string carries no link annotations,
            // so taps go to the single click target on the Text below.
            val annotatedText = buildAnnotatedString {
                append("By continuing you agree to our ")
                withStyle(SpanStyle(color = Color(linkColor.toULong()), fontWeight = FontWeight.SemiBold)) {
                    append("Privacy Policy")
                }
                append(" and ")
                withStyle(SpanStyle(color = Color(linkColor.toULong()), fontWeight = FontWeight.SemiBold)) {
                    append("Terms of Service")
                }
                append(".")
            }
            // remember keeps this counter across recompositions. It is passed to the click action
            // along with 3 and the context.
            val tapCount = remember { mutableIntStateOf(0) }
            Text(
                text = annotatedText,
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(onClick = ContextClickAction(3, context, tapCount))
                    .padding(vertical = 8.dp),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodySmall
            )

            // Inside the Column, the weighted spacer takes all remaining height, which pushes the
            // button to the bottom edge.
            Spacer(Modifier.weight(1f))

            // onAcceptClick can fire only while accepted is true, and unchecking the box disables
            // the button again.
            Button(
                onClick  = onAcceptClick,
                modifier = Modifier.fillMaxWidth().height(52.dp),
                enabled  = accepted.value,
                content  = OnboardingComposables.acceptButtonContent
            )
        }
    }
}
