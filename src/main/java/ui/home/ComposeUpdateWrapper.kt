/*
 * Picks the composable to show from kind: 0 gives AutophagyLockedCard and any other value gives
 * DisclaimerStep, with content passed as the click callback in both cases.
 */
package ui.home

import androidx.compose.runtime.Composable
import app.onboarding.DisclaimerStep

private class ComposeUpdateWrapper(private val changed: Int, private val kind: Int, private val content: () -> Unit) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        when (kind) {
            0 -> AutophagyLockedCard(onClick = content)
            else -> DisclaimerStep(onAcceptClick = content)
        }
    }
}
