// Stand-in for WorkManager's WorkConstraintsTracker (its list of controllers is private).
package app.work

import androidx.work.impl.constraints.controllers.ConstraintController
import androidx.work.impl.model.WorkSpec

class ConstraintTrackers(val controllers: List<ConstraintController>) {
    fun ConstraintController.isConstrained(spec: WorkSpec) = hasConstraint(spec)
}
