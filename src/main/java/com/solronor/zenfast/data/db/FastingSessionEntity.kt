package com.solronor.zenfast.data.db

// endTime 0 marks the running fast; mood and energy 0 mean not rated.
data class FastingSessionEntity(
    val id: Long = 0,
    val startTime: Long,
    val endTime: Long,
    val protocol: String,
    val isCompleted: Boolean = false,
    val mood: Int = 0,
    val energy: Int = 0
)
