/*
 * Continuation step that carries an explicit ContinuationContext along with the continuation it
 * wraps. invokeSuspend passes the result to CoroutineResultHelper.throwOnFailure and then returns
 * it unchanged.
 */
package coroutine.impl;

import coroutine.intercept.Continuation;

import coroutine.ContinuationContext;

import coroutines.internal.BaseContinuationImpl;

import util.CoroutineResultHelper;

public final class SuspendWithContext extends BaseContinuationImpl {
    public SuspendWithContext(ContinuationContext continuationContext, Continuation continuation) {
        super(continuationContext, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineResultHelper.throwOnFailure(result);
        return result;
    }
}
