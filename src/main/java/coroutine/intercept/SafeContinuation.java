/*
 * Coordinates one resumeWith with one getOrThrow so that whichever happens first decides whether
 * the caller suspends. The volatile result field holds either a state marker or the delivered
 * value, and it changes only through compare-and-set. If a value arrives while the state is
 * UNDECIDED, it is stored and getOrThrow returns it directly. If getOrThrow runs first, it marks
 * COROUTINE_SUSPENDED. A later resume then sets RESUMED and forwards the value to the delegate.
 */
package coroutine.intercept;

import coroutine.impl.CoroutineSingletons;

import continuation.CoroutineStackFrame;

import base.Failure;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class SafeContinuation implements Continuation, CoroutineStackFrame {
    /**
     * The field updater gives atomic compare-and-set on the volatile result field without a
     * separate AtomicReference object.
     */
    public static final AtomicReferenceFieldUpdater resultUpdater;
    public final Continuation delegate;
    private volatile Object result;

    static {
        resultUpdater = AtomicReferenceFieldUpdater.newUpdater(SafeContinuation.class, Object.class, "result");
    }

    public SafeContinuation(Continuation continuation, CoroutineSingletons initialResult) {
        this.delegate = continuation;
        this.result = initialResult;
    }

    public final Object getOrThrow() {
        AtomicReferenceFieldUpdater atomicReferenceFieldUpdater;
        CoroutineSingletons undecided = CoroutineSingletons.UNDECIDED;
        CoroutineSingletons resumed = CoroutineSingletons.RESUMED;
        Object state = this.result;
        if (state == undecided) {
            atomicReferenceFieldUpdater = resultUpdater;
            do {
                // Winning this race means no value has arrived yet, so the caller must suspend and
                // resumeWith will later forward the value to the delegate.
                if (atomicReferenceFieldUpdater.compareAndSet(this, undecided, CoroutineSingletons.COROUTINE_SUSPENDED)) {
                    return CoroutineSingletons.COROUTINE_SUSPENDED;
                }
            } while (atomicReferenceFieldUpdater.get(this) == undecided);
            state = this.result;
        }
        // RESUMED means the value already went to the delegate, so the caller still reports
        // suspension.
        if (state == resumed) {
            return CoroutineSingletons.COROUTINE_SUSPENDED;
        }
        // Any other non-Failure state is a value delivered before suspension and is returned
        // directly.
        if (!(state instanceof Failure)) {
            return state;
        }
        // A Failure wraps the exception, which is rethrown as is, not wrapped.
        throw sneakyThrow(((Failure) state).exception);
    }

    @Override
    public final CoroutineStackFrame getCallerFrame() {
        Continuation continuation = this.delegate;
        // Returns null when the delegate is not a stack frame, which ends the caller-frame chain.
        CoroutineStackFrame coroutineStackFrame = continuation instanceof CoroutineStackFrame ? (CoroutineStackFrame) continuation : null;
        return coroutineStackFrame;
    }

    @Override
    public final ContinuationContext getContext() {
        return this.delegate.getContext();
    }

    @Override
    public final void resumeWith(Object obj) {
        while (true) {
            Object state = this.result;
            CoroutineSingletons undecided = CoroutineSingletons.UNDECIDED;
            if (state == undecided) {
                AtomicReferenceFieldUpdater atomicReferenceFieldUpdater = resultUpdater;
                do {
                    if (atomicReferenceFieldUpdater.compareAndSet(this, undecided, obj)) {
                        return;
                    }
                } while (atomicReferenceFieldUpdater.get(this) == undecided);
                // getOrThrow changed the state meanwhile, so the loop rereads it and takes the
                // suspended path instead of overwriting.
                continue;
            }
            CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            if (state != suspended) {
                // Any state other than UNDECIDED or COROUTINE_SUSPENDED means a value was already
                // delivered, so a second resume is rejected.
                throw new IllegalStateException("Already resumed");
            }
            AtomicReferenceFieldUpdater atomicReferenceFieldUpdater = resultUpdater;
            do {
                if (atomicReferenceFieldUpdater.compareAndSet(this, suspended, CoroutineSingletons.RESUMED)) {
                    // Forwarding happens only after the CAS to RESUMED succeeds, so the delegate
                    // is resumed at most once.
                    this.delegate.resumeWith(obj);
                    return;
                }
            } while (atomicReferenceFieldUpdater.get(this) == suspended);
        }
    }

    @Override
    public final String toString() {
        return "SafeContinuation for " + this.delegate;
    }

    /** Rethrows any throwable without declaring it. */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The generic cast is unchecked at runtime, letting checked exceptions escape getOrThrow
        // without a throws clause.
        throw (T) thrown;
    }
}
