package coroutines.internal

import coroutine.intercept.Continuation
import coroutine.intercept.ContinuationInterceptorKey as ContinuationInterceptor
import coroutine.CoroutineContext

/**
 * Continuation that keeps the context of its coroutine and caches its intercepted continuation.
 */
abstract class BaseContinuationImpl(
    private val _context: CoroutineContext?,
    completion: Continuation<Any?>?,
) : ContinuationBase(completion) {
    /**
     * This [Continuation] stores the [context] of the coroutine.
     */
    constructor(completion: Continuation<Any?>?) : this(completion?.context, completion)

    /**
     * This throws if the object was built with no context and no completion.
     */
    override val context: CoroutineContext
        get() = _context!!

    @Transient
    private var intercepted: Continuation<Any?>? = null

    /**
     * The interceptor runs once and its result is cached. With no interceptor, this continuation
     * itself is used.
     */
    fun intercepted(): Continuation<Any?> =
        intercepted
            ?: (context[ContinuationInterceptor]?.interceptContinuation(this) ?: this)
                .also { intercepted = it }

    override fun releaseIntercepted() {
        val intercepted = intercepted
        // Only a continuation that the interceptor wrapped is handed back to it.
        if (intercepted != null && intercepted !== this) {
            context[ContinuationInterceptor]!!.releaseInterceptedContinuation(intercepted)
        }
        // The marker stops a second release, and intercepted() then returns the marker.
        this.intercepted = CompletedContinuation // release the intercepted continuation
    }
}
