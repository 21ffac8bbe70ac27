// Stand-in for CoroutineContext.plus.
package contexts

import kotlin.coroutines.CoroutineContext

object ContextCombiner {
    fun combine(a: CoroutineContext, b: CoroutineContext): CoroutineContext = a + b
}
