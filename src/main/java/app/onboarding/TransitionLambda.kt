/*
 * Provides small animation helpers chosen by kind: identity and negation of an offset, a
 * horizontal slide-and-fade content transform, and integer division by three.
 */
package app.onboarding

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith

class TransitionLambda(
    private val kind: Int
) : (Any?) -> Any {
    override fun invoke(value: Any?): Any {
        return when (kind) {
            0 -> value as Int
            1 -> -(value as Int)
            // New content starts one full width to the right (identity offset) and the old content
            // leaves one width to the left (negated offset), both over 300 ms with fades.
            2 -> (value as AnimatedContentTransitionScope<*>).run {
                        (slideInHorizontally(animationSpec = tween(300), initialOffsetX = IdentityOffsetFn as (Int) -> Int) +
                            fadeIn(tween(300))) togetherWith
                            (slideOutHorizontally(animationSpec = tween(300), targetOffsetX = NegateOffsetFn as (Int) -> Int) +
                                fadeOut(tween(300)))
                    }
            else -> value as Int / 3
        }
    }

    /**
     * Shared instances, so the offset functions can be passed where an (Int) -> Int is expected.
     */
    companion object {
        val IdentityOffsetFn = TransitionLambda(0)
        val NegateOffsetFn   = TransitionLambda(1)
        val ContentTransitionFn  = TransitionLambda(2)
        /**
         * The cast binds before the division, so 1080 gives 360 and 10 gives 3.
         */
        val DivideByThreeFn = TransitionLambda(3)
    }
}
