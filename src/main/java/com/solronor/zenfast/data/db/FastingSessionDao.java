package com.solronor.zenfast.data.db;

import stream.DataPointList;

import updates.UpdateContinuation;
import updates.RangeQuery;

import inserts.InsertContinuation;

import coroutines.internal.BaseContinuationImpl;

/**
 * Data Access Object for fasting sessions.
 */
public interface FastingSessionDao {

    /**
     * One-shot calls take a continuation and return Object. The observe methods return a stream
     * instead.
     */
    Object insertSession(FastingSessionEntity session, InsertContinuation continuation);

    Object updateSession(FastingSessionEntity session, UpdateContinuation continuation);

    DataPointList observeActiveSession();

    DataPointList observeAllSessions();

    /**
     * The range query is the only argument here.
     */
    Object getSessionsInRange(RangeQuery rangeQuery);

    Object getSessionById(long id, BaseContinuationImpl continuation);
}
