/*
 * Keeps the timer service's foreground notification current. On every pass it reads the start time
 * and target from the service, so the service must hold both before the loop starts.
 */
package timer

import android.app.NotificationManager
import android.content.Context
import com.solronor.zenfast.service.FastingTimerService
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

// Refreshes the service's notification each time the shown minute changes, until the scope is cancelled.
class TimerLoop(
    private val service: FastingTimerService,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val manager = service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        while (scope.isActive) {
            // The remaining time is clamped at 0. After the target passes, the notification shows
            // zero left while elapsed keeps growing.
            val elapsed = System.currentTimeMillis() - service.startTimeMs
            manager.notify(
                FastingTimerService.NOTIFICATION_ID,
                service.buildNotification(elapsed, (service.targetDurationMs - elapsed).coerceAtLeast(0))
            )
            // Sleeps until the next whole minute since the start. For example, at an elapsed
            // 125,000 ms, 125,000 % 60,000 = 5,000, so the delay is 55,000 ms and the next pass
            // lands at 180,000. delay also throws when the scope is cancelled, which ends the loop
            // in the middle of a wait.
            delay(60_000L - elapsed % 60_000L)
        }
    }
}
