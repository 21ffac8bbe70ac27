// Stand-in for kotlin.coroutines.CoroutineContext under the two other names the copied internals use for it.
package coroutine

typealias CoroutineContext = coroutine.intercept.ContinuationContext

interface ContinuationContext : coroutine.intercept.ContinuationContext
