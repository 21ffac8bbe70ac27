package com.solronor.zenfast.data.db

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import dao.FastingStateUtils

class ZenFastDatabase_Impl(context: Context) : ZenFastDatabase() {
    private val sessions = FastingSessionDao_Impl(this)
    private val workouts = FastingStateUtils(this)

    init {
        init(context, "zenfast.db")
    }

    override fun createAllTables(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `workout_entries` (`dateEpochDay` INTEGER PRIMARY KEY NOT NULL, `intensity` TEXT NOT NULL)")
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS `fasting_sessions` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `startTime` INTEGER NOT NULL, " +
                "`endTime` INTEGER NOT NULL, `protocol` TEXT NOT NULL, `isCompleted` INTEGER NOT NULL, `mood` INTEGER NOT NULL, `energy` INTEGER NOT NULL)"
        )
    }

    override fun fastingSessionDao(): FastingSessionDao = sessions

    override fun workoutDao(): WorkoutDao = workouts

    override fun clearAllTables() {
        c()
        try {
            database.execSQL("DELETE FROM `fasting_sessions`")
            database.execSQL("DELETE FROM `workout_entries`")
            o()
        } finally {
            j()
        }
        invalidate("fasting_sessions")
        invalidate("workout_entries")
    }
}
