/*
 * Posts the fast-complete notification when WorkManager runs this work. Its constructor also takes
 * a FastingNotifications, so WorkManager must build it through AppComponentImpl's
 * fastingCompleteWorkerFactory and not through its default reflection factory.
 */
package com.solronor.zenfast.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import notification.FastingNotifications

// Runs when the fast reaches its target (scheduled by the home screen's start).
class FastingCompleteWorker(
    context: Context,
    params: WorkerParameters,
    private val notifications: FastingNotifications
) : CoroutineWorker(context, params) {

    /**
     * Always reports success, even when no fast runs and nothing is posted, so WorkManager never
     * retries this work.
     */
    override suspend fun doWork(): Result {
        notifications.notifyFastComplete()
        return Result.success()
    }
}
