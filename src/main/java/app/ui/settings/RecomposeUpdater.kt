package app.ui.settings

import androidx.compose.runtime.Composable

// Restart entry that re-runs LegalFooter when its scope recomposes.
internal class RecomposeUpdater(private val changed: Int) {
    @Composable
    operator fun invoke() {
        // Renders the same footer that SettingsListItemLambda variant 3 shows.
        LegalFooter()
    }
}
