/*
 * Suspending extension that writes one workout entry with the given intensity for the current
 * epoch day, read at call time, through the view model's DAO.
 */
package ui.home

import com.solronor.zenfast.data.db.WorkoutEntry
import com.solronor.zenfast.domain.model.WorkoutIntensity

/**
 * Saves against todayEpochDay, the current day.
 */
internal suspend fun HomeViewModel.insertWorkout(intensity: WorkoutIntensity) {
        workoutDao.insertWorkout(
            WorkoutEntry(
                dateEpochDay = todayEpochDay,
                intensity = intensity
            )
        )
    }
