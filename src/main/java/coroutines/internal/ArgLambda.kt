/*
 * Base for continuation-backed lambdas that declare their arity. toString renders the lambda
 * through Reflection only when no completion is attached.
 */
package coroutines.internal

import coroutine.intercept.Continuation
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection

abstract class ArgLambda(
    override val arity: Int,
    completion: Continuation<Any?>?,
) : BaseContinuationImpl(completion), FunctionBase<Any?> {

    override fun toString(): String =
        if (completion == null) Reflection.renderLambdaToString(this) else super.toString()
}
