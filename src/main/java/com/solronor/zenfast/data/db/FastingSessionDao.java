/*
 * Declares fasting session storage operations, most in suspend style with a trailing Continuation,
 * plus Flow streams for the active session and for all sessions.
 */
package com.solronor.zenfast.data.db;

import kotlinx.coroutines.flow.Flow;

import kotlin.coroutines.Continuation;

import java.util.List;

/**
 * Data Access Object for fasting sessions.
 */
public interface FastingSessionDao {

    Object insertSession(FastingSessionEntity session, Continuation<? super Long> continuation);

    Object updateSession(FastingSessionEntity session, Continuation<? super kotlin.Unit> continuation);

    Flow<FastingSessionEntity> observeActiveSession();

    Flow<List<FastingSessionEntity>> observeAllSessions();

    /**
     * Takes no range arguments: its only parameter is the continuation that receives the resulting
     * list.
     */
    Object getSessionsInRange(Continuation<? super List<FastingSessionEntity>> rangeQuery);

    Object getSessionById(long id, Continuation<? super FastingSessionEntity> continuation);
}
