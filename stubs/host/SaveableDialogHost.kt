// Stand-in for Navigation Compose's dialog host body: the entry's owners and saved state around its content.
package host

import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.LocalOwnersProvider
import app.ui.history.ComposeContentLambda

@Composable
internal fun SaveableDialogHost(entry: NavBackStackEntry, holder: SaveableStateHolder, content: ComposeContentLambda) {
    entry.LocalOwnersProvider(holder) { content() }
}
