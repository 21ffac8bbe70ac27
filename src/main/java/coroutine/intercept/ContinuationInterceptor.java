/*
 * Context element that can wrap a continuation and later be told to release that wrapped
 * continuation.
 */
package coroutine.intercept;

public interface ContinuationInterceptor extends ContextElement {
    public static final int unset = 0;

    Continuation interceptContinuation(Continuation continuation);

    void releaseInterceptedContinuation(Continuation continuation);
}
