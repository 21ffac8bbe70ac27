// Stand-in for kotlin.coroutines' Continuation, CoroutineContext (with its Key), CoroutineContext.Element and ContinuationInterceptor.Key, in the copied internals' own untyped form.
package coroutine.intercept

interface Continuation<in T> {
    val context: ContinuationContext

    fun resumeWith(result: Any?)
}

/**
 * Only get is declared here; the stdlib's CoroutineContext also has fold, plus and minusKey.
 */
interface ContinuationContext {
    operator fun <E : ContextElement> get(key: Key<E>): E?

    interface Key<E : ContextElement>
}

interface ContextElement

object ContinuationInterceptorKey : ContinuationContext.Key<ContinuationInterceptor>
