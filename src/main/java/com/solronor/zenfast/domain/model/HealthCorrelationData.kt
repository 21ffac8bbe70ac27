/*
 * Averages of weight, sleep and daily steps. Each one is nullable, so a missing metric does not
 * hide the others.
 */
package com.solronor.zenfast.domain.model

data class HealthCorrelationData(
    val avgWeightKg: Double?,
    val avgSleepHours: Double?,
    val avgDailySteps: Long?
)
