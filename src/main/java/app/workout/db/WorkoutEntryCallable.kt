package app.workout.db

import android.database.sqlite.SQLiteConstraintException
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import com.solronor.zenfast.data.db.WorkoutEntry
import com.solronor.zenfast.domain.model.WorkoutIntensity
import dao.FastingStateUtils
import java.util.concurrent.Callable

// Kind 0 upserts the WorkoutEntry given as input; any other kind runs the given query and reads at most one entry.
class WorkoutEntryCallable(
    val database: FastingStateUtils,
    val input: Any,
    val kind: Int
) : Callable<Any?> {

    override fun call(): Any? {
        return when (kind) {
            0 -> {
                val db = database.roomDatabase
                db.beginTransaction()
                try {
                    val dao = database.dao
                    val entry = input as WorkoutEntry
                    try {
                        dao.insertionAdapter.insert(entry)
                    } catch (e: SQLiteConstraintException) {
                        // A constraint error without a message is rethrown, since it cannot be
                        // told apart from other violations.
                        val message = e.message ?: throw e
                        // Only unique / primary key violations (SQLite codes 2067, 1555) fall back to an update
                        if (!message.contains("unique", ignoreCase = true) &&
                            !message.contains("2067") &&
                            !message.contains("1555")
                        ) {
                            throw e
                        }
                        // Row already exists: update it instead
                        val updateAdapter = dao.updateAdapter
                        val upd = updateAdapter.acquire()
                        try {
                            // Binds the same date as new value and key, so the matched row keeps
                            // its date.
                            updateAdapter.bind(upd, entry)
                            upd.executeUpdateDelete()
                        } finally {
                            // Runs even if binding or executeUpdateDelete() throws.
                            updateAdapter.release(upd)
                        }
                    }
                    // Reached only when the insert or fallback update finished without throwing;
                    // endTransaction() in finally runs on every path.
                    db.setTransactionSuccessful()
                } finally {
                    db.endTransaction()
                }
                Unit
            }
            else -> {
                val db = database.roomDatabase
                val sql = input as RoomSQLiteQuery
                val cursor = query(db, sql, false, null)
                try {
                    val cDate = getColumnIndexOrThrow(cursor, "dateEpochDay")
                    val cIntensity = getColumnIndexOrThrow(cursor, "intensity")
                    if (cursor.moveToFirst()) {
                        val date = cursor.getLong(cDate)
                        val intensityName: String = cursor.getString(cIntensity)
                        // Unknown names fall back to NONE
                        val intensity = kotlin.runCatching { 
                            WorkoutIntensity.valueOf(intensityName) 
                        }.getOrDefault(WorkoutIntensity.NONE)
                        WorkoutEntry(date, intensity)
                    } else {
                        // An empty result gives null rather than an exception; rows after the
                        // first are ignored.
                        null
                    }
                } finally {
                    cursor.close()
                }
            }
        }
    }

    @Throws(Throwable::class)
    protected fun finalize() {
        when (kind) {
            // Only kind 1 input is released, and only when this callable is finalized.
            1 -> (input as RoomSQLiteQuery).release()
            // Object.finalize does nothing
            else -> {}
        }
    }
}
