package app.onboarding

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform

object HomeScreenComposables {
    val stepTransitionSpec: AnimatedContentTransitionScope<Int>.() -> ContentTransform =
        { TransitionLambda.ContentTransitionFn(this) as ContentTransform }

    val cardSlideOffset: (Int) -> Int = { TransitionLambda.DivideByThreeFn(it) as Int }
}
