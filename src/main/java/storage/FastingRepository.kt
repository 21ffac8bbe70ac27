/*
 * Keeps fasting sessions in Room and exposes them as domain models. Rows pass through
 * PreferenceMapper into the session list, and the running session is read from that list. Both
 * flows are cold, so each collector starts its own database observation. A running session is
 * stored with endTime 0. endActiveSession closes it and decides whether it counts as completed.
 */
package storage

import app.prefs.PreferenceMapper
import com.solronor.zenfast.data.db.FastingSessionEntity
import com.solronor.zenfast.data.db.ZenFastDatabase
import com.solronor.zenfast.domain.model.FastingProtocol
import com.solronor.zenfast.domain.model.FastingSession
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import mapping.toDomain

@Suppress("UNCHECKED_CAST")
class FastingRepository(private val database: ZenFastDatabase) {
    private val dao = database.fastingSessionDao()

    /** All sessions, newest first. */
    val allSessions: Flow<List<FastingSession>> = flow {
        dao.observeAllSessions().collect(PreferenceMapper(this as FlowCollector<Any?>, 14))
    }

    /** The running session, or null when no fast runs. */
    val activeSession: Flow<FastingSession?> = flow {
        allSessions.collect(PreferenceMapper(this as FlowCollector<Any?>, 15))
    }

    /**
     * Returns null when no row has that id.
     */
    suspend fun sessionFor(id: Long): FastingSession? = dao.getSessionById(id)?.toDomain()

    /** Stores a running session and returns its id. */
    suspend fun startSession(protocol: FastingProtocol, startTime: Long): Long =
        dao.insertSession(FastingSessionEntity(startTime = startTime, endTime = 0, protocol = protocol.name))

    /** Ends the running session; it is completed when it lasted its protocol's target. */
    suspend fun endActiveSession(endTime: Long) {
        // Reads the DAO's running row once. With no fast running, the call changes nothing.
        val session = dao.observeActiveSession().first() ?: return
        val target = runCatching { FastingProtocol.valueOf(session.protocol) }.getOrDefault(FastingProtocol.IF_16_8).targetMillis
        dao.updateSession(session.copy(endTime = endTime, isCompleted = endTime - session.startTime >= target))
    }

    /**
     * Empties every table on the IO dispatcher. Any exception comes back as a failed Result
     * instead of being thrown.
     */
    suspend fun clearAll(): Result<Unit> = runCatching { withContext(Dispatchers.IO) { database.clearAllTables() } }
}
