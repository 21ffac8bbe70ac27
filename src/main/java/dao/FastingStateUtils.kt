package dao

import A0.H_2
import app.workout.db.WorkoutEntryCallable
import app.workout.db.WorkoutEntryInsertionAdapter
import app.workout.db.WorkoutEntryUpdateAdapter
import com.solronor.zenfast.data.db.WorkoutDao
import com.solronor.zenfast.data.db.WorkoutEntry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import q0.t_2
import q0.v_2

// The WorkoutDao implementation over the workout_entries table.
class FastingStateUtils(val roomDatabase: t_2) : WorkoutDao {
    val dao = H_2(WorkoutEntryInsertionAdapter(this, roomDatabase), WorkoutEntryUpdateAdapter(this, roomDatabase))

    override suspend fun insertWorkout(entry: WorkoutEntry) {
        withContext(Dispatchers.IO) { WorkoutEntryCallable(this@FastingStateUtils, entry, 0).call() }
        roomDatabase.invalidate("workout_entries")
    }

    override fun observeWorkout(dateEpochDay: Long): Flow<WorkoutEntry?> {
        val query = v_2("SELECT * FROM workout_entries WHERE dateEpochDay = ? LIMIT 1", dateEpochDay)
        return roomDatabase.createFlow("workout_entries", WorkoutEntryCallable(this, query, 1)).map { it as WorkoutEntry? }
    }
}
