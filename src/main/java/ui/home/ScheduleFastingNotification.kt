/*
 * Starts a fast with the stored protocol, then schedules one completion worker timed to the
 * session's target end.
 */
package ui.home

import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.solronor.zenfast.data.worker.FastingCompleteWorker
import kotlinx.coroutines.flow.first
import java.util.concurrent.TimeUnit

internal suspend fun HomeViewModel.scheduleFastingNotification() {
        val protocol = prefs.selectedProtocolFlow.first()
        // Returns quietly if starting fails or yields null; the returned start time is the key
        // used to find the session.
        val startTime = startFastUseCase(protocol).getOrNull() ?: return
        val session = repository.sessionFor(startTime) ?: return
        // End time is the session start plus its protocol target, so a start 1,000 ms after the
        // epoch with a 57,600,000 ms target ends at 57,601,000.
        val endTime = session.protocol.targetMillis + session.startTime
        val delay = endTime - System.currentTimeMillis()
        // If the target has already passed, no work is queued.
        if (delay > 0) {
            val workRequest = OneTimeWorkRequestBuilder<FastingCompleteWorker>()
                .setInitialDelay(delay, TimeUnit.MILLISECONDS)
                .addTag("fasting_complete")
                .build()
            // With a unique name and KEEP, any pending or running fasting_complete work stays, and
            // this request is dropped.
            WorkManager.getInstance(notifications.context)
                .beginUniqueWork("fasting_complete", ExistingWorkPolicy.KEEP, workRequest)
                .enqueue()
        }
    }
