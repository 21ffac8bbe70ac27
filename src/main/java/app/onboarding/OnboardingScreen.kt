/*
 * Builds the two-step onboarding UI. A remembered step counter drives an AnimatedContent that
 * swaps between steps, and OnboardingContentLambda renders the content for each step. On the
 * protocol step, a launched effect raises a shared index to reveal the cards one by one. Each
 * card's click goes to the supplied callback.
 */
package app.onboarding

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Card
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.solronor.zenfast.domain.model.FastingProtocol

/**
 * Flujo de onboarding en dos pasos:
 * 1. Disclaimer legal
 * 2. Selección de protocolo — el usuario elige su método de ayuno
 *
 * Al completar, persiste las preferencias e invoca onProtocolSelected.
 */
@Composable
fun OnboardingScreen(onProtocolSelected: () -> Unit, viewModel: OnboardingViewModel = hiltViewModel()) {
    // Starts at 0 and is passed to OnboardingContentLambda together with its current value, so the
    // step shown follows intValue.
    val step = remember { mutableIntStateOf(0) }

    AnimatedContent(
        targetState = step.intValue,
        transitionSpec = HomeScreenComposables.stepTransitionSpec,
        label = "onboarding_step"
    ) { currentStep -> OnboardingContentLambda(viewModel, onProtocolSelected, step, 0)(this, currentStep) }
}

@Composable
fun DisclaimerStep(onAcceptClick: () -> Unit) {
    val context = LocalContext.current
    // Starts unchecked and resets whenever this step leaves composition and comes back.
    val accepted = remember { mutableStateOf(false) }
    val springAnim = MaterialTheme.colorScheme.primary

    Scaffold { padding ->
        DisclaimerStepContent(onAcceptClick, accepted, springAnim.value.toLong(), context)(padding)
    }
}

@Composable
fun ProtocolCard(protocol: FastingProtocol, onProtocolSelected: () -> Unit) {
    // Gives the share of a day spent fasting, so 16 hours becomes 16 / 24f ≈ 0.667. More than 24
    // hours gives a value above 1.
    val progress = protocol.fastingHours / 24f
    val primary = MaterialTheme.colorScheme.primary
    val onSurfaceVariant = MaterialTheme.colorScheme.onSurfaceVariant

    Card(
        onClick = onProtocolSelected,
        modifier = Modifier.fillMaxWidth(),
        elevation = CardDefaults.cardElevation(defaultElevation = 1.dp, pressedElevation = 4.dp),
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.surfaceContainer
        )
    ) { ProtocolCardContent(protocol, onSurfaceVariant, progress, primary) }
}

@Composable
fun ProtocolStep(viewModel: OnboardingViewModel, onProtocolSelected: () -> Unit) {
    val protocols = FastingProtocol.values()
    // Counts the revealed cards. ProtocolItemContent shows the card at index i only while i is
    // below this value, so 0 hides every card until the effect raises it.
    val selectedIndex = remember { mutableIntStateOf(0) }

    // Keyed on Unit, so the reveal sequence runs once each time the step enters composition and
    // not on every recomposition.
    LaunchedEffect(Unit) { staggeredIndexAnimation(protocols, selectedIndex) }

    Scaffold { padding ->
        ProtocolStepContent(padding, protocols, selectedIndex, viewModel, onProtocolSelected)
    }
}
