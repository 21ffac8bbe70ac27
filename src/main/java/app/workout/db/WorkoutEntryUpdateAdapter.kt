/*
 * Supplies the SQL and bindings for rewriting a workout_entries row matched by dateEpochDay;
 * WorkoutEntryCallable acquires, binds, executes and releases it after an insert hits a unique
 * conflict.
 */
package app.workout.db

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import com.solronor.zenfast.data.db.WorkoutEntry
import dao.FastingStateUtils

class WorkoutEntryUpdateAdapter(
    val database: FastingStateUtils,
    db: RoomDatabase
) : EntityDeletionOrUpdateAdapter<WorkoutEntry>(db) {
    override fun createQuery(): String =
        "UPDATE `workout_entries` SET `dateEpochDay` = ?,`intensity` = ? WHERE `dateEpochDay` = ?"

    public override fun bind(statement: SupportSQLiteStatement, entry: WorkoutEntry) {
        statement.bindLong(1, entry.dateEpochDay)
        statement.bindString(2, entry.intensity.name)
        // The WHERE key reuses the entry's own date, so an update changes only intensity and never
        // moves a row to another day.
        statement.bindLong(3, entry.dateEpochDay)
    }
}
