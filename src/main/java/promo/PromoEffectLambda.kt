/*
 * Packs several callbacks into one function object whose branch is picked by kind, with first and
 * second cast to whatever that branch needs. The branches register a purchase-restoring lifecycle
 * observer, fill navigation pop and animation options, move a controller's observer to a new
 * lifecycle owner, build an effect result, cancel a signal and job, or remove a posted runnable. A
 * value of the wrong type for its kind fails at the cast.
 */
package promo

import android.os.CancellationSignal
import androidx.compose.runtime.State
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavGraph
import androidx.navigation.NavGraph.Companion.findStartDestination
import dispatch.MainHandlerContext
import kotlinx.coroutines.Job
import navhost.EmptyEffectResult
import navhost.NavHostState
import navigation.NavigationController
import navigation.NavigationOptionsBuilder

class PromoEffectLambda :Function1<Any?, Any> {
    val kind :Int
    val first :Any?
    val second :Any?

    constructor(kind :Int, first :Any?, second :Any?) :super() {
        this.kind = kind
        this.first = first
        this.second = second
    }

    /**
     * Always builds kind 2; the owner goes into first and the controller into second, the reverse
     * of the argument order.
     */
    constructor(navigationController :NavigationController, lifecycleOwner :LifecycleOwner) {
        kind = 2
        second = navigationController
        first = lifecycleOwner
    }

    override fun invoke(argument :Any?) :Any {
        when (kind) {
            0 -> {
                second as PromoRedeemViewModel
                first as LifecycleOwner
                // The kind-0 adapter launches a purchase restore in the view model's scope on each
                // ON_RESUME of this owner.
                val lifecycleObserver :LifecycleEventObserver =
                    LifecycleObserverAdapter(second, 0)

                // Add the observer to the lifecycle
                first.lifecycle.addObserver(lifecycleObserver)

                return MyDisposableEffectResult(0, first, lifecycleObserver)
            }

            1 -> {
                val builder = argument as NavigationOptionsBuilder
                val animations = builder.animations
                animations.enterAnim = 0
                animations.exitAnim = 0
                animations.popEnterAnim = -1
                animations.popExitAnim = -1
                first as NavDestination
                // Pop settings are set only when the destination is a graph; a plain destination
                // returns with just the animation values.
                if (first is NavGraph) {
                    second as NavigationController
                    // Pop up to the start destination unless the current destination's parent
                    // is in the hierarchy of the selected graph
                    val iterator = first.hierarchy.iterator()
                    while (iterator.hasNext()) {
                        val destination = iterator.next()
                        // If the top entry's parent lies in this graph's hierarchy, return before
                        // adding pop settings; with an empty back queue the parent is null and
                        // never matches.
                        if (destination == second.backQueue.lastOrNull()?.destination?.parent) {
                            return Unit
                        }
                    }
                    val graph = second.graph
                        ?: throw IllegalStateException("You must call setGraph() before calling getGraph()")
                    // Pops to the graph's start destination, keeping it on the stack and saving
                    // the popped entries' state.
                    builder.popUpToId = graph.findStartDestination().id
                    builder.inclusive = false
                    builder.saveState = true
                }
                return Unit
            }

            2 -> {
                first as LifecycleOwner
                second as NavigationController

                // Only reassign if the owner is actually different
                if (first != second.lifecycleOwner) {
                    // Clean up the old owner if it exists
                    second.lifecycleOwner?.lifecycle?.removeObserver(second.lifecycleEventObserver)

                    // Update the reference
                    second.lifecycleOwner = first

                    // Add the observer to the NEW lifecycle
                    first.lifecycle.addObserver(second.lifecycleEventObserver)
                }

                return EmptyEffectResult()
            }

            3 -> return MyDisposableEffectResult(2, first as State<*>, second as NavHostState)

            4 -> {
                // The signal may be null and is then skipped; the job is cancelled either way.
                val signal = first as CancellationSignal?
                signal?.cancel()
                (second as Job).cancel(null)
                return Unit
            }

            else -> {
                (first as MainHandlerContext).handler.removeCallbacks(second as Runnable)
                return Unit
            }
        }
    }
}
