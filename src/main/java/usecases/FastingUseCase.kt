/*
 * Starts, stops and observes fasts by tying the repository to the foreground timer service and to
 * WorkManager. Starting stores the session first, then passes its start time, target and name to
 * the service in the intent. Stopping ends the stored session, cancels the pending fast-complete
 * work and stops the service, in that order.
 */
package usecases

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import androidx.work.WorkManager
import com.solronor.zenfast.domain.model.FastingProtocol
import com.solronor.zenfast.domain.model.FastingSession
import com.solronor.zenfast.service.FastingTimerService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import storage.FastingRepository

// One use case per role: observe the running fast, start a fast (invoke), stop it (stop).
class FastingUseCase(private val repository: FastingRepository, private val context: Context) {

    /**
     * Drops nulls, so it emits only while a session runs and stays silent after a fast ends.
     */
    val currentFasting: Flow<FastingSession> = repository.activeSession.filterNotNull()

    /** Stores the new session, starts the timer service and returns the session's id. */
    suspend operator fun invoke(protocol: FastingProtocol): Result<Long> = runCatching {
        // One timestamp goes to both the row and the service, so the timer counts from the stored
        // start.
        val startTime = System.currentTimeMillis()
        val id = repository.startSession(protocol, startTime)
        val intent = Intent(context, FastingTimerService::class.java).apply {
            action = FastingTimerService.ACTION_START
            putExtra(FastingTimerService.EXTRA_START_TIME_MS, startTime)
            putExtra(FastingTimerService.EXTRA_TARGET_DURATION_MS, protocol.targetMillis)
            putExtra(FastingTimerService.EXTRA_PROTOCOL_NAME, protocol.displayName)
        }
        // Any exception, here or in startSession, becomes a failed Result. The row is written
        // first, so it stays stored if starting the service fails.
        ContextCompat.startForegroundService(context, intent)
        id
    }

    /** Ends the running session at endTime (now when null), cancels the fast-complete work and stops the service. */
    suspend fun stop(endTime: Long? = null) {
        repository.endActiveSession(endTime ?: System.currentTimeMillis())
        // This name must match the unique work name used when the fast-complete worker was
        // enqueued; otherwise the pending notification still fires.
        WorkManager.getInstance(context).cancelUniqueWork("fasting_complete")
        context.stopService(Intent(context, FastingTimerService::class.java))
    }
}
