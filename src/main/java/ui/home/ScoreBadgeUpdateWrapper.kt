/*
 * Invokes AutophagyScoreBadge with the score and best captured at construction, so new values need
 * a new wrapper.
 */
package ui.home

import androidx.compose.runtime.Composable

private class ScoreBadgeUpdateWrapper(private val score: Int, private val best: Int, private val changed: Int) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        AutophagyScoreBadge(score = score, bestScore = best)
    }
}
