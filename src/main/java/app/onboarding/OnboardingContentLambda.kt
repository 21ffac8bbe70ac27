package app.onboarding

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.solronor.zenfast.domain.model.FastingProtocol

/**
 * Two roles, chosen by `kind`. Kind 0 is the onboarding AnimatedContent step: `steps` is the OnboardingViewModel,
 * `onStepClick` the protocol step's callback and `selectedStep` the current step. Any other kind is a LazyColumn
 * item: `steps` is the List<FastingProtocol>, `onStepClick` the SettingsViewModel and `selectedStep` is handed on
 * to the card content.
 */
class OnboardingContentLambda(
    private val steps: Any,
    private val onStepClick: Any,
    private val selectedStep: State<*>,
    private val kind: Int
) : @Composable (Any?, Int) -> Unit {
    @Composable
    override fun invoke(scope: Any?, step: Int) {
        when (kind) {
            // Only step 0 is the disclaimer. Every other step index shows ProtocolStep.
            0 -> when (step) {
                // Accepting the disclaimer moves on to the protocol step.
                0    -> DisclaimerStep(remember { { (selectedStep as MutableIntState).intValue = 1 } })
                else -> ProtocolStep(steps as OnboardingViewModel, onStepClick as () -> Unit)
            }
            else -> items(scope as LazyItemScope, step)
        }
    }

    @Composable
    fun items(scope: LazyItemScope, i: Int) {
        // The casts throw if kind and argument types don't match, and i must be a valid index into
        // the list.
        val p = (steps as List<*>)[i] as FastingProtocol
        val viewModel = onStepClick as app.ui.settings.SettingsViewModel
        // Clicking selects p through ProtocolSelectAction kind 0. The content gets the same
        // selectedStep, so card state follows the selection.
        Card(
            onClick = app.ui.settings.ProtocolSelectAction(viewModel, p, 0),
            modifier = Modifier.fillMaxWidth()
        ) { SettingsProtocolItem(p, selectedStep as State<FastingProtocol?>, viewModel) }
    }
}
