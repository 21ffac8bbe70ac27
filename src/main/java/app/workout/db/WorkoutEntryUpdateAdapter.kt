package app.workout.db

import com.solronor.zenfast.data.db.WorkoutEntry
import dao.FastingStateUtils
import q0.j_2
import q0.t_2
import v0.i_2

class WorkoutEntryUpdateAdapter(
    val database: FastingStateUtils,
    db: t_2
) : j_2(db, 0) {
    override fun c(): String =
        "UPDATE `workout_entries` SET `dateEpochDay` = ?,`intensity` = ? WHERE `dateEpochDay` = ?"

    override fun e(statement: i_2, entity: Any) {
        val entry = entity as WorkoutEntry
        statement.n(1, entry.dateEpochDay)
        statement.c(2, entry.intensity.name)
        // The WHERE key reuses dateEpochDay, so this update changes only intensity and never moves
        // an entry.
        statement.n(3, entry.dateEpochDay)
    }
}
