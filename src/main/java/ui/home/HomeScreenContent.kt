package ui.home

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.DialogNavigator
import app.ui.history.ComposeContentLambda
import effects.DisposeEffect
import host.SaveableDialogHost

/**
 * Composable content chosen by [kind]:
 *  - 0: top app bar of the home screen with three icon buttons
 *  - otherwise: dialog content that tracks its entry with a dispose effect
 */
internal class HomeScreenContent(
    private val kind: Int,
    private val primary: Any?,
    private val saveableHolder: Any?,
    private val list: Any?,
    private val owner: Any?,
    private val entry: Any?,
) : @Composable () -> Unit {

    @OptIn(ExperimentalMaterial3Api::class)
    @Suppress("UNCHECKED_CAST")
    @Composable
    override fun invoke() {
        // The untyped fields are cast according to kind, so arguments built for one kind make the
        // other branch throw ClassCastException during composition.
        when (kind) {
            0 -> TopAppBar(
                title = topBarTitle,
                actions = {
                    IconButton(
                        onClick = primary as () -> Unit,
                        content = primaryActionIcon,
                    )
                    IconButton(
                        // the boolean state picks which of the two actions this button runs
                        onClick = if ((entry as State<Boolean>).value) saveableHolder as () -> Unit
                        else list as () -> Unit,
                        content = toggleActionIcon,
                    )
                    IconButton(
                        onClick = owner as () -> Unit,
                        content = trailingActionIcon,
                    )
                },
            )
            else -> {
                run {
                    // Keyed on the NavBackStackEntry, so the effect is disposed and restarted only when the
                    // entry changes, not on every recomposition.
                    DisposableEffect(
                        primary as NavBackStackEntry,
                        DisposeEffect(list as SnapshotStateList<NavBackStackEntry>, primary, owner as DialogNavigator, 3),
                    )
                }
                // Uses the same NavBackStackEntry as the effect above, so both follow the same entry.
                SaveableDialogHost(
                    primary as NavBackStackEntry,
                    saveableHolder as SaveableStateHolder,
                    ComposeContentLambda(1, entry as DialogNavigator.Destination, primary),
                )
            }
        }
    }
}
