package com.solronor.zenfast.data.db;

import stream.DataPointList;

import coroutine.intercept.Continuation;

public interface WorkoutDao {
    Object insertWorkout(WorkoutEntry entry, Continuation continuation);

    /**
     * dateEpochDay counts days since the epoch, not milliseconds.
     */
    DataPointList observeWorkout(long dateEpochDay);
}
