// Stand-in for androidx.core.app.NotificationCompat.Action.
package notifications

import android.app.PendingIntent
import androidx.core.app.NotificationCompat

class HomeScreenComposables(icon: Int, title: CharSequence, intent: PendingIntent) :
    NotificationCompat.Action(icon, title, intent)
