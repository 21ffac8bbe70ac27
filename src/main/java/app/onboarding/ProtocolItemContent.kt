/*
 * Renders one protocol row of the onboarding list. The row stays hidden until the shared reveal
 * counter passes its index, then fades and slides in over 200 ms.
 */
package app.onboarding

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import com.solronor.zenfast.domain.model.FastingProtocol

@Composable
internal fun LazyItemScope.ProtocolItemContent(index: Int, protocols: List<FastingProtocol>, selectedIndex: MutableIntState, viewModel: OnboardingViewModel, onProtocolSelected: () -> Unit) {
    val protocol = protocols[index]
    AnimatedVisibility(
        visible = index < selectedIndex.intValue,
        enter = fadeIn(tween(200)) + slideInVertically(tween(200), HomeScreenComposables.cardSlideOffset)
    ) { ProtocolStepContent(viewModel, protocol, onProtocolSelected) }
}
