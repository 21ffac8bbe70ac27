// Stand-in for the stdlib's kotlin.coroutines.jvm.internal.BaseContinuationImpl (its resume) and CompletedContinuation, in the copied internals' untyped form.
package coroutines.internal

import base.Failure
import coroutine.impl.CoroutineSingletons
import coroutine.intercept.Continuation
import coroutine.intercept.ContinuationContext

/**
 * A resume runs invokeSuspend once. Unless it suspends, its value, or what it threw as a
 * Failure, goes on to the completion after the intercepted continuation is released.
 */
abstract class ContinuationBase(val completion: Continuation<Any?>?) : Continuation<Any?> {
    abstract fun invokeSuspend(result: Any?): Any?

    open fun releaseIntercepted() {}

    /**
     * Hands the outcome straight to completion.resumeWith. The stdlib instead loops while the
     * completion is itself a BaseContinuationImpl, unrolling that recursion.
     */
    override fun resumeWith(result: Any?) {
        val outcome = try {
            invokeSuspend(result).also { if (it === CoroutineSingletons.COROUTINE_SUSPENDED) return }
        } catch (exception: Throwable) {
            Failure(exception)
        }
        releaseIntercepted()
        completion!!.resumeWith(outcome)
    }
}

/**
 * Stands in for a released intercepted continuation; reading its context or resuming it throws.
 */
object CompletedContinuation : Continuation<Any?> {
    override val context: ContinuationContext
        get() = error("This continuation is already complete")

    override fun resumeWith(result: Any?) {
        error("This continuation is already complete")
    }
}
