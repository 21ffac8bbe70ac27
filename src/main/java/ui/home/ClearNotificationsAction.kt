package ui.home

import androidx.core.app.NotificationManagerCompat
import androidx.work.WorkManager

// ────────────────────────────────────────────────────────────────
// Runs the repository clear; once it succeeds, cancels all
// scheduled work and every posted notification.
// ────────────────────────────────────────────────────────────────
class ClearNotificationsAction(private val viewModel: HomeViewModel) {
    suspend operator fun invoke() {
        // Runs only when the clear succeeds; a failed clear leaves scheduled work and posted
        // notifications in place.
        viewModel.repository.clearAll().onSuccess {
            val context = viewModel.notifications.context
            WorkManager.getInstance(context).cancelAllWork()
            NotificationManagerCompat.from(context).cancelAll()
        }
    }
}
