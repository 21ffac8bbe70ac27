/*
 * Room database that hands out the fasting session and workout DAOs, whose implementations Room
 * generates.
 */
package com.solronor.zenfast.data.db;

import androidx.room.RoomDatabase;

public abstract class ZenFastDatabase extends RoomDatabase {

    public abstract FastingSessionDao fastingSessionDao();
    public abstract WorkoutDao workoutDao();
}
