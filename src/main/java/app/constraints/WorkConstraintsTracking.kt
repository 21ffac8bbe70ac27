/*
 * Reports the combined state of every constraint controller that applies to a work spec to a
 * listener, until the returned job is cancelled. Each matching controller is tracked as a flow.
 * The flows are merged into one state and passed on only when it changes.
 */
package app.constraints

import app.work.ConstraintTrackers
import androidx.work.Logger.tagWithPrefix

import androidx.work.Constraints
import androidx.work.impl.constraints.ConstraintsState
import androidx.work.impl.constraints.OnConstraintsStateChangedListener
import androidx.work.impl.model.WorkSpec

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

val tag = tagWithPrefix("WorkConstraintsTracker")

/**
 * Returns a job that constantly monitors constraints for a [WorkSpec], and sends events to
 * [OnConstraintsStateChangedListener].
 */
fun ConstraintTrackers.trackConstraints(
    spec: WorkSpec,
    dispatcher: CoroutineDispatcher,
    listener: OnConstraintsStateChangedListener
): Job {
    // This job is the parent of the launched coroutine and is also the returned handle, so
    // cancelling it stops the collection.
    val supervisor = SupervisorJob()
    CoroutineScope(dispatcher + supervisor).launch {
        val controllers = this@trackConstraints.controllers.filter { it.isConstrained(spec) }
        // The first state that is not met wins: states [Met, NotMet(a), Met] give NotMet(a). Only
        // all-Met gives Met.
        val flows =
            controllers.map { controller -> controller.track(Constraints.NONE) }
        // Combines the latest state of every matching controller into a single state
        combine(flows) { states ->
            states.firstOrNull { it != ConstraintsState.ConstraintsMet } ?: ConstraintsState.ConstraintsMet
        }.distinctUntilChanged().collect {
            listener.onConstraintsStateChanged(spec, it)
        }
    }
    return supervisor
}
