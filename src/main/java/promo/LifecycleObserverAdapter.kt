@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package promo

import androidx.lifecycle.Lifecycle.Event
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import effects.PromoEffectOwner
import kotlinx.coroutines.launch
import navigation.NavigationController

class LifecycleObserverAdapter(
    val target :Any,
    val kind :Int,
) :LifecycleEventObserver {
    /**
     * Called when the state of the observed [LifecycleOwner] changes.
     *
     * @param source The [LifecycleOwner] whose state changed.
     * @param event The event that was sent to the `source`.
     */
    override fun onStateChanged(source :LifecycleOwner, event :Event) {
        // The kind decides how target is cast. A kind paired with the wrong target type throws
        // ClassCastException on the first event.
        when (kind) {
            0 -> {
                target as PromoRedeemViewModel
                if (event == Event.ON_RESUME) {
                    // Purchases are restored on every resume, so a code redeemed outside the app
                    // is picked up when the user returns.
                    target.viewModelScope.launch {
                        RestorePurchasesCoroutine(target).invoke()
                    }
                }
            }

            1 -> {
                target as NavigationController
                // Host state is recorded even while no graph is set, so it is available for
                // entries added later.
                target.hostLifecycleState = event.targetState
                // Back stack entries only follow the host once a graph is set
                if (target.graph != null) {
                    for (entry in target.backQueue) {
                        entry.hostLifecycleState = event.targetState
                        entry.updateState()
                    }
                }
            }

            else -> {
                // Every kind other than 0 and 1 ends up here. Only start and stop change
                // isStarted; other events leave it as it was.
                target as PromoEffectOwner
                if (event == Event.ON_START) {
                    target.isStarted = true
                } else if (event == Event.ON_STOP) {
                    target.isStarted = false
                }
            }
        }
    }
}
