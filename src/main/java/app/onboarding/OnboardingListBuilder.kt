/*
 * Builds one of two things depending on kind. Kind 0 fills a lazy list with a header row and then
 * one animated row per fasting protocol. Any other kind marks a disclaimer flag as dismissed and
 * pushes a destination onto a navigation back stack. All constructor arguments are untyped and are
 * cast inside build according to kind, so callers must pass the matching types or the cast throws
 * ClassCastException.
 */
package app.onboarding

import android.os.Bundle
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableIntState
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import com.solronor.zenfast.domain.model.FastingProtocol
import kotlin.jvm.internal.Ref
import navigation.NavigationController

internal class OnboardingListBuilder(
    private val kind: Int,
    private val payload: Any,
    private val selection: Any,
    private val viewModel: Any,
    private val onProtocolSelected: Any,
) {
    fun build(scope: Any) {
        return when (kind) {
            0 -> {
                val listScope = scope as LazyListScope
                // The header is always the first row, ahead of every protocol card.
                listScope.item { with(HeaderContent) { HeaderContent() } }
                val protocols = payload as Array<FastingProtocol>
                val model = viewModel as OnboardingViewModel
                val onSelected = onProtocolSelected as () -> Unit
                val selectedIndex = selection as MutableIntState
                // Adds one row per protocol, and each row receives the whole list plus its own
                // index.
                listScope.items(protocols.size) { index ->
                    ProtocolItemContent(index, protocols.toList(), selectedIndex, model, onSelected)
                }
                return
            }
            else -> {
                val entry = scope as NavBackStackEntry
                val disclaimerDismissed = payload as Ref.BooleanRef
                disclaimerDismissed.element = true
                (selection as NavigationController).addEntryToBackStack(viewModel as NavDestination, onProtocolSelected as Bundle?, entry, emptyList())
                return
            }
        }
    }
}
