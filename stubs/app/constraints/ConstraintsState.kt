// Stand-in for WorkManager's ConstraintsState and its controller-monitoring helper: hands on to the real controller.
package app.constraints

import androidx.work.Constraints
import androidx.work.impl.constraints.controllers.ConstraintController
import kotlinx.coroutines.channels.ProducerScope

/** Whether a WorkSpec's constraints are met; a state not met carries its stop reason. */
sealed class ConstraintsState {
    object ConstraintsMet : ConstraintsState()

    data class ConstraintsNotMet(val reason: Int) : ConstraintsState()
}

/** Sends each state the controller reports into this channel until the channel closes. */
suspend fun ProducerScope<ConstraintsState>.monitorController(controller: ConstraintController) {
    controller.track(Constraints.NONE).collect {
        send(
            if (it is androidx.work.impl.constraints.ConstraintsState.ConstraintsNotMet) ConstraintsState.ConstraintsNotMet(it.reason)
            else ConstraintsState.ConstraintsMet
        )
    }
}
