/*
 * Turns a stored session row into the domain FastingSession. An endTime of 0 becomes null, so a
 * row written as running maps to an active session. A protocol name missing from FastingProtocol
 * falls back to IF_16_8 instead of throwing.
 */
package mapping

import com.solronor.zenfast.data.db.FastingSessionEntity
import com.solronor.zenfast.domain.model.FastingProtocol
import com.solronor.zenfast.domain.model.FastingSession

fun FastingSessionEntity.toDomain(): FastingSession = FastingSession(
    startTime = startTime,
    endTime = endTime.takeIf { it != 0L },
    protocol = runCatching { FastingProtocol.valueOf(protocol) }.getOrDefault(FastingProtocol.IF_16_8),
    isCompleted = isCompleted
)
