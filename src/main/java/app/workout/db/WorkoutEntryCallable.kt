package app.workout.db

import A0.H_2
import android.database.sqlite.SQLiteConstraintException
import com.solronor.zenfast.data.db.WorkoutEntry
import com.solronor.zenfast.domain.model.WorkoutIntensity
import dao.FastingStateUtils
import java.util.concurrent.Callable
import q0.j_2
import q0.t_2
import q0.v_2

// Kind 0 upserts the WorkoutEntry given as input; any other kind runs the given query and reads at most one entry.
class WorkoutEntryCallable(
    val database: FastingStateUtils,
    val input: Any,
    val kind: Int
) : Callable<Any?> {

    override fun call(): Any? {
        return when (kind) {
            0 -> {
                val db = database.roomDatabase as t_2
                db.c()
                try {
                    val dao = database.dao as H_2
                    val entry = input as WorkoutEntry
                    try {
                        (dao.f as j_2).f(entry)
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
                        val updateAdapter = dao.g as j_2
                        val upd = updateAdapter.a()
                        try {
                            // Binds the same date as new value and key, so the matched row keeps
                            // its date.
                            updateAdapter.e(upd, entry)
                            upd.b()
                        } finally {
                            // Runs even if binding or b() throws.
                            updateAdapter.d(upd)
                        }
                    }
                    // Reached only when the insert or fallback update finished without throwing;
                    // j() in finally runs on every path.
                    db.o()
                } finally {
                    db.j()
                }
                Unit
            }
            else -> {
                val db = database.roomDatabase as t_2
                val sql = input as v_2
                val cursor = m2.a_2.A(db, sql)
                try {
                    val cDate = m1.a_2.o(cursor, "dateEpochDay")
                    val cIntensity = m1.a_2.o(cursor, "intensity")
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
            1 -> (input as v_2).r()
            // Object.finalize does nothing
            else -> {}
        }
    }
}
