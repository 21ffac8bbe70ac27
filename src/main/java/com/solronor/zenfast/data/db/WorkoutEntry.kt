package com.solronor.zenfast.data.db

import com.solronor.zenfast.domain.model.WorkoutIntensity

data class WorkoutEntry(val dateEpochDay: Long, val intensity: WorkoutIntensity)
