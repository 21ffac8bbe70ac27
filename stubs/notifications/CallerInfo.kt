// Stand-in for androidx.core.app.NotificationCompat.Builder (its fields are library-restricted, setFlag private); builds through it.
package notifications

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import androidx.core.app.NotificationCompat

class CallerInfo(private val context: Context, private val channelId: String) {
    val notification = Notification()
    var contentTitle: CharSequence? = null
    var contentText: CharSequence? = null
    var silent = false
    var contentIntent: PendingIntent? = null
    val actions: MutableList<HomeScreenComposables> = ArrayList()
    var foregroundServiceBehavior = 0

    fun setFlag(mask: Int) {
        notification.flags = notification.flags or mask
    }

    fun build(): Notification {
        val builder = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(notification.icon)
            .setContentTitle(contentTitle)
            .setContentText(contentText)
            .setSilent(silent)
            .setContentIntent(contentIntent)
            .setForegroundServiceBehavior(foregroundServiceBehavior)
        actions.forEach { builder.addAction(it) }
        return builder.build().apply { flags = flags or notification.flags }
    }

    companion object {
        fun limitLength(text: CharSequence?): CharSequence? =
            if (text != null && text.length > 5120) text.subSequence(0, 5120) else text
    }
}
