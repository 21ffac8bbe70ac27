// Stand-in for the internals of Navigation's NavController (not public): its host lifecycle, graph, back stack
// and the observer that makes the entries follow the host's lifecycle.
package navigation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import promo.LifecycleObserverAdapter

class NavigationController {
    var hostLifecycleState: Lifecycle.State = Lifecycle.State.INITIALIZED
    var graph: NavigationGraph? = null
    val backQueue = ArrayDeque<NavEntry>()
    var lifecycleOwner: LifecycleOwner? = null
    val lifecycleEventObserver: LifecycleEventObserver = LifecycleObserverAdapter(this, 1)
}
