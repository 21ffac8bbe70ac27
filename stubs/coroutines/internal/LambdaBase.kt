// Stand-in for the stdlib's kotlin.coroutines.jvm.internal.SuspendLambda: the base of suspend lambdas with a fixed arity.
package coroutines.internal

import coroutine.intercept.Continuation

/**
 * Base of the suspend lambdas with a fixed arity; the context comes from the completion.
 */
abstract class LambdaBase(completion: Continuation<Any?>?) : BaseContinuationImpl(completion)
