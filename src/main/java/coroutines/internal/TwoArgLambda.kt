package coroutines.internal

import coroutine.intercept.Continuation
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection

/**
 * Base class for lambdas compiled to continuation classes that take two parameters.
 */
abstract class TwoArgLambda(
    completion: Continuation<Any?>?,
) : LambdaBase(completion), FunctionBase<Any?> {
    /**
     * The arity is fixed at 2, unlike ArgLambda, which takes it as a parameter.
     */
    override val arity: Int = 2

    /**
     * Without a completion, this object prints as a lambda. Otherwise it uses the continuation's
     * text.
     */
    override fun toString(): String =
        if (completion == null) Reflection.renderLambdaToString(this) else super.toString()
}
