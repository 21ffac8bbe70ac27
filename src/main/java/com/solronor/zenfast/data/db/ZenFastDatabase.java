package com.solronor.zenfast.data.db;

import storage.DatabaseBase;

/**
 * Abstract: each DAO accessor is supplied by a subclass.
 */
public abstract class ZenFastDatabase extends DatabaseBase {

    public abstract FastingSessionDao fastingSessionDao();
    public abstract WorkoutDao workoutDao();
}
