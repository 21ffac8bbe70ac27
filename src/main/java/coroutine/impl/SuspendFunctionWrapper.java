/*
 * Continuation step built on the given continuation. invokeSuspend passes the incoming result to
 * CoroutineResultHelper.throwOnFailure and then returns it unchanged.
 */
package coroutine.impl;

import coroutine.intercept.Continuation;

import continuation.ContinuationImpl;

import util.CoroutineResultHelper;

public final class SuspendFunctionWrapper extends ContinuationImpl {
    public SuspendFunctionWrapper(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineResultHelper.throwOnFailure(result);
        return result;
    }
}
