/*
 * Undoes a disposable effect when it leaves composition, and kind picks which cleanup runs.
 */
package promo

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.State
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavBackStackEntry
import navhost.NavHostState

/** kind 0 stops observing the owner's lifecycle; kind 2 completes the transitions of the NavHost's visible entries. */
class MyDisposableEffectResult(val kind :Int, val first :Any?, val second :Any?) :DisposableEffectResult {
    @Suppress("UNCHECKED_CAST")
    override fun dispose() {
        // Every kind other than 0 takes the second branch. first and second must hold the types
        // that each branch casts them to, or dispose throws ClassCastException.
        when (kind) {
            // Removing the observer stops lifecycle callbacks once the composable is gone.
            0 -> (first as LifecycleOwner).lifecycle.removeObserver(second as LifecycleObserver)
            else -> (first as State<List<NavBackStackEntry>>).value.forEach {
                (second as NavHostState).composeNavigator.onTransitionComplete(it)
            }
        }
    }
}
