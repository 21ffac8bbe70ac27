// Stand-in for Navigation Compose's dialog-entry effect: once disposed, the entry's transition is complete and it
// leaves the list of showing dialogs.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package effects

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.DialogNavigator

class DisposeEffect(
    private val list: SnapshotStateList<NavBackStackEntry>,
    private val entry: NavBackStackEntry,
    private val controller: DialogNavigator,
    private val changed: Int,
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult = scope.onDispose {
        controller.onTransitionComplete(entry)
        list.remove(entry)
    }
}
