// Stand-in for WorkManager's OnConstraintsStateChangedListener.
package app.constraints

import androidx.work.impl.model.WorkSpec

/** Told the combined constraints state of a tracked [WorkSpec] each time it changes. */
interface ConstraintsListener {
    fun onConstraintChanged(spec: WorkSpec, state: ConstraintsState)
}
