package com.solronor.zenfast.data.db

import androidx.room.InvalidationTracker
import androidx.room.RoomMasterTable
import androidx.room.RoomOpenDelegate
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import dao.FastingStateUtils

// The ZenFastDatabase that Room.databaseBuilder builds: its two tables and their DAOs.
class ZenFastDatabase_Impl : ZenFastDatabase() {
    private val sessions by lazy { FastingSessionDao_Impl(this) }
    private val workouts by lazy { FastingStateUtils(this) }

    override fun createOpenDelegate(): RoomOpenDelegate = object : RoomOpenDelegate(1, IDENTITY_HASH, IDENTITY_HASH) {
        override fun createAllTables(connection: SQLiteConnection) {
            connection.execSQL("CREATE TABLE IF NOT EXISTS `workout_entries` (`dateEpochDay` INTEGER PRIMARY KEY NOT NULL, `intensity` TEXT NOT NULL)")
            connection.execSQL(
                "CREATE TABLE IF NOT EXISTS `fasting_sessions` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `startTime` INTEGER NOT NULL, " +
                    "`endTime` INTEGER NOT NULL, `protocol` TEXT NOT NULL, `isCompleted` INTEGER NOT NULL, `mood` INTEGER NOT NULL, `energy` INTEGER NOT NULL)"
            )
            connection.execSQL(RoomMasterTable.CREATE_QUERY)
            connection.execSQL(RoomMasterTable.createInsertQuery(IDENTITY_HASH))
        }

        override fun dropAllTables(connection: SQLiteConnection) {
            connection.execSQL("DROP TABLE IF EXISTS `workout_entries`")
            connection.execSQL("DROP TABLE IF EXISTS `fasting_sessions`")
        }

        override fun onCreate(connection: SQLiteConnection) {}

        override fun onOpen(connection: SQLiteConnection) = internalInitInvalidationTracker(connection)

        override fun onPreMigrate(connection: SQLiteConnection) {}

        override fun onPostMigrate(connection: SQLiteConnection) {}

        // Version 1 is the only schema.
        override fun onValidateSchema(connection: SQLiteConnection) = ValidationResult(true, null)
    }

    override fun createInvalidationTracker() = InvalidationTracker(this, "fasting_sessions", "workout_entries")

    override fun clearAllTables() = performClear(false, "fasting_sessions", "workout_entries")

    override fun fastingSessionDao(): FastingSessionDao = sessions

    override fun workoutDao(): WorkoutDao = workouts

    companion object {
        private const val IDENTITY_HASH = "zenfast-schema-1"
    }
}
