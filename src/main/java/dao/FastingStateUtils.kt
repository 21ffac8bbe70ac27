/*
 * Reads and writes the workout_entries table through Room. Inserts run on the IO dispatcher. The
 * per-day lookup becomes a Flow that Room runs again whenever the table changes. Both paths build
 * a WorkoutEntryCallable on this instance, which also holds the insert and update adapters in dao.
 */
package dao

import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import app.workout.db.WorkoutEntryCallable
import app.workout.db.WorkoutEntryInsertionAdapter
import app.workout.db.WorkoutEntryUpdateAdapter
import com.solronor.zenfast.data.db.WorkoutDao
import com.solronor.zenfast.data.db.WorkoutEntry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

// The WorkoutDao implementation over the workout_entries table.
class FastingStateUtils(val roomDatabase: RoomDatabase) : WorkoutDao {
    /**
     * Built once per instance, before any insert or query runs.
     */
    val dao = WorkoutUpsertAdapters(WorkoutEntryInsertionAdapter(this, roomDatabase), WorkoutEntryUpdateAdapter(this, roomDatabase))

    override suspend fun insertWorkout(entry: WorkoutEntry) {
        // withContext moves the blocking database write off the caller's thread.
        withContext(Dispatchers.IO) { WorkoutEntryCallable(this@FastingStateUtils, entry, 0).call() }
    }

    override fun observeWorkout(dateEpochDay: Long): Flow<WorkoutEntry?> {
        // LIMIT 1 returns at most one entry per day, even if several rows share a dateEpochDay.
        // The query has one argument slot, bound below at index 1.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM workout_entries WHERE dateEpochDay = ? LIMIT 1", 1)
        query.bindLong(1, dateEpochDay)
        // The table list ties the Flow to workout_entries, so every change there runs the query
        // again and emits. The false argument runs the query outside a transaction.
        return CoroutinesRoom.createFlow(roomDatabase, false, arrayOf("workout_entries"), WorkoutEntryCallable(this, query, 1)).map { it as WorkoutEntry? }
    }
}

// The two halves of an upsert: the insert, and the update that WorkoutEntryCallable falls back to.
class WorkoutUpsertAdapters(val insertionAdapter: WorkoutEntryInsertionAdapter, val updateAdapter: WorkoutEntryUpdateAdapter)
