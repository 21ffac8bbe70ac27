/*
 * A fast as the app sees it: a null endTime marks the one still running.
 */
package com.solronor.zenfast.domain.model

data class FastingSession(
    val startTime: Long,
    val endTime: Long?,
    val protocol: FastingProtocol,
    val isCompleted: Boolean
) {
    val isActive: Boolean get() = endTime == null
}
