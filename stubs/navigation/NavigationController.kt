// Stand-in for the internals of Navigation's NavController (not public): its host lifecycle, graph, back stack,
// the observer that makes the entries follow the host's lifecycle, and addEntryToBackStack (private).
package navigation

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import promo.LifecycleObserverAdapter

class NavigationController {
    var hostLifecycleState: Lifecycle.State = Lifecycle.State.INITIALIZED
    var graph: NavGraph? = null
    val backQueue = ArrayDeque<NavBackStackEntry>()
    var lifecycleOwner: LifecycleOwner? = null
    val lifecycleEventObserver: LifecycleEventObserver = LifecycleObserverAdapter(this, 1)

    /**
     * Only appends the entry. NavController's own method also pushes missing parent-graph entries
     * and updates lifecycles.
     */
    fun addEntryToBackStack(node: NavDestination, args: Bundle?, entry: NavBackStackEntry, restoredEntries: List<Any?>) {
        backQueue.addLast(entry)
    }
}
