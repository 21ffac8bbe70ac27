// Stand-in for Navigation Compose's empty DisposableEffectResult: nothing to undo.
package navhost

import androidx.compose.runtime.DisposableEffectResult

class EmptyEffectResult : DisposableEffectResult {
    override fun dispose() {}
}
