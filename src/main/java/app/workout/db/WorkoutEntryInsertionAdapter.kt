package app.workout.db

import com.solronor.zenfast.data.db.WorkoutEntry
import dao.FastingStateUtils
import q0.j_2
import q0.t_2
import v0.i_2

class WorkoutEntryInsertionAdapter(
    val database: FastingStateUtils,
    db: t_2
) : j_2(db, 1) {
    override fun c(): String =
        "INSERT INTO `workout_entries` (`dateEpochDay`,`intensity`) VALUES (?,?)"

    override fun e(statement: i_2, entity: Any) {
        val entry = entity as WorkoutEntry
        statement.n(1, entry.dateEpochDay)
        // Intensity is stored by enum name; a renamed constant reads back as NONE through
        // WorkoutEntryCallable.
        statement.c(2, entry.intensity.name)
    }
}
