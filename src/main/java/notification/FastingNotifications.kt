/*
 * Posts a one-off notification when a fast reaches its target. It reads the running session from
 * FastingRepository to fill in the protocol name and hours. The channel is created on every call
 * before posting. Tapping the notification opens MainActivity and dismisses the notification.
 */
package notification

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.solronor.zenfast.MainActivity
import com.solronor.zenfast.R
import kotlinx.coroutines.flow.first
import storage.FastingRepository

class FastingNotifications(val context: Context, private val repository: FastingRepository) {

    /** Posts "Fast complete" for the running fast; nothing when no fast runs. */
    suspend fun notifyFastComplete() {
        // first() reads the current value once instead of collecting. Without a running session,
        // no channel is created and nothing is posted.
        val session = repository.activeSession.first() ?: return
        val manager = NotificationManagerCompat.from(context)
        // Creating a channel whose id already exists does not add a second channel, so doing this
        // on every call is harmless and covers the first run.
        manager.createNotificationChannel(
            NotificationChannelCompat.Builder(CHANNEL_COMPLETE, NotificationManagerCompat.IMPORTANCE_DEFAULT)
                .setName("Fast Complete")
                .build()
        )
        // From Android 12 on, a PendingIntent must carry FLAG_IMMUTABLE or FLAG_MUTABLE. Request
        // code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent for every post.
        val tap = PendingIntent.getActivity(
            context, 0, Intent(context, MainActivity::class.java),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val notification = NotificationCompat.Builder(context, CHANNEL_COMPLETE)
            .setSmallIcon(R.drawable.ic_stat_timer)
            .setContentTitle("Fast complete!")
            .setContentText("Your ${session.protocol.displayName} fast reached its ${session.protocol.fastingHours}h goal.")
            .setContentIntent(tap)
            .setAutoCancel(true)
            .build()
        // The id is fixed, so a later post replaces the earlier notification instead of stacking a
        // second one.
        manager.notify(NOTIFICATION_ID, notification)
    }

    companion object {
        private const val CHANNEL_COMPLETE = "zenfast_complete"
        private const val NOTIFICATION_ID = 1002
    }
}
