// Stand-in for kotlin.coroutines.jvm.internal's CoroutineStackFrame and ContinuationImpl, over the copied BaseContinuationImpl.
package continuation

import coroutine.intercept.Continuation
import coroutines.internal.BaseContinuationImpl

/**
 * Lacks getStackTraceElement, which the stdlib's CoroutineStackFrame also declares.
 */
interface CoroutineStackFrame {
    val callerFrame: CoroutineStackFrame?
}

abstract class ContinuationImpl(completion: Continuation<Any?>?) : BaseContinuationImpl(completion)
