/*
 * Stores workout entries and streams the entry for one day, given as an epoch-day count.
 */
package com.solronor.zenfast.data.db;

import kotlinx.coroutines.flow.Flow;

import kotlin.coroutines.Continuation;

public interface WorkoutDao {
    Object insertWorkout(WorkoutEntry entry, Continuation<? super kotlin.Unit> continuation);

    Flow<WorkoutEntry> observeWorkout(long dateEpochDay);
}
