/*
 * Supplies the SQL and parameter binding Room's insertion adapter uses to add one WorkoutEntry row
 * to workout_entries; the plain INSERT has no conflict clause, so duplicates throw.
 */
package app.workout.db

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import com.solronor.zenfast.data.db.WorkoutEntry
import dao.FastingStateUtils

class WorkoutEntryInsertionAdapter(
    val database: FastingStateUtils,
    db: RoomDatabase
) : EntityInsertionAdapter<WorkoutEntry>(db) {
    override fun createQuery(): String =
        "INSERT INTO `workout_entries` (`dateEpochDay`,`intensity`) VALUES (?,?)"

    override fun bind(statement: SupportSQLiteStatement, entry: WorkoutEntry) {
        statement.bindLong(1, entry.dateEpochDay)
        // Stored as the enum name, which WorkoutEntryCallable parses back with valueOf.
        statement.bindString(2, entry.intensity.name)
    }
}
