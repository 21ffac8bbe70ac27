/*
 * Keeps a fasting timer running as an Android foreground service. onCreate registers a silent
 * notification channel and takes a partial wake lock. ACTION_START stores the fast's start time,
 * target duration and protocol name from the intent, posts the foreground notification and
 * launches TimerLoop in the service scope with this service as its argument. The notification's
 * Break Fast button sends ACTION_STOP back to this same service, which ends the fast and calls
 * stopSelf. onDestroy then cancels the scope and releases the wake lock.
 */
package com.solronor.zenfast.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.os.IBinder
import android.os.PowerManager
import com.solronor.zenfast.MainActivity
import com.solronor.zenfast.R
import androidx.core.app.NotificationCompat
import com.solronor.zenfast.ZenFastApp
import di.AppComponentImpl
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import timer.TimerLoop

/**
 * ZenFast — Fasting Timer Service
 *
 * Foreground Service that:
 * 1. Runs with a persistent notification showing the fasting progress
 * 2. Holds a PARTIAL_WAKE_LOCK while the fast runs
 *
 * It self-terminates on Break Fast.
 */
class FastingTimerService : Service() {

    companion object {
        const val ACTION_START = "com.solronor.zenfast.TIMER_START"
        const val ACTION_STOP = "com.solronor.zenfast.TIMER_STOP"
        const val EXTRA_START_TIME_MS = "start_time_ms"
        const val EXTRA_TARGET_DURATION_MS = "target_duration_ms"
        const val EXTRA_PROTOCOL_NAME = "protocol_name"
        const val NOTIFICATION_ID = 1001
        private const val NOTIFICATION_CHANNEL_TIMER = "zenfast_timer"
        private const val WAKE_LOCK_TAG = "ZenFast::TimerLock"

        // Format a duration as "Xh Ym" for notification display
        fun formatDuration(durationMs: Long): String {
            // toHours truncates and does not wrap at a day, so 93,600,000 ms gives h = 26.
            val h = TimeUnit.MILLISECONDS.toHours(durationMs)
            // Minutes are taken modulo 60, so 5,400,000 ms gives 90 % 60 = 30, and the result is
            // "01h 30m".
            val m = TimeUnit.MILLISECONDS.toMinutes(durationMs) % 60
            return "%02dh %02dm".format(h, m)
        }
    }

    /**
     * Epoch milliseconds for when the fast began, taken from the start intent. It falls back to
     * the current time when the extra is absent.
     */
    var startTimeMs: Long = 0L

    /**
     * This stays null until onCreate acquires the lock.
     */
    var wakeLock: PowerManager.WakeLock? = null

    // Service-scoped coroutine scope (cancelled in onDestroy)
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    ///  Configuration
    var targetDurationMs: Long = 0L

    /**
     * This appears in the notification title and is set before the first notification is built.
     */
    var protocolName: String = ""

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        createNotificationChannel()
        acquireWakeLock()
    }

    override fun onDestroy() {
        scope.cancel()
        // A lock acquired with a timeout releases itself after 24 hours. The isHeld check stops a
        // second release, which would throw.
        wakeLock?.let { if (it.isHeld) it.release() }
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        when (intent?.action) {
            ACTION_START -> {
                startTimeMs = intent.getLongExtra(EXTRA_START_TIME_MS, System.currentTimeMillis())
                // The default target is 16 × 3,600,000 = 57,600,000 ms, which is 16 hours.
                targetDurationMs = intent.getLongExtra(EXTRA_TARGET_DURATION_MS, 16 * 3_600_000L)
                protocolName = intent.getStringExtra(EXTRA_PROTOCOL_NAME) ?: "16:8"
                // The first notification passes 0 elapsed and the full target as remaining, so it
                // reads "00h 00m" and "16h 00m remaining" for the defaults.
                startForeground(NOTIFICATION_ID, buildNotification(0L, targetDurationMs))
                // The Job is not kept, so the loop ends only when onDestroy cancels scope.
                scope.launch(block = TimerLoop(this, null))
            }
            // The fast ends as from home (end time, completed flag, work cancelled), then the
            // service stops. Not in scope, which onDestroy cancels.
            ACTION_STOP -> CoroutineScope(Dispatchers.Default).launch {
                ((application as ZenFastApp).generatedComponent() as AppComponentImpl).stopFastUseCase.stop(null)
                stopSelf()
            }
        }
        // After the system kills the service, it is recreated with the last start intent again, so
        // the timer resumes from the fast's start time along with onCreate's wake lock.
        return START_REDELIVER_INTENT
    }

    // ─────────────────────────────────────────────────────────────────────────
    // WakeLock
    // ─────────────────────────────────────────────────────────────────────────

    /** Acquire a PARTIAL_WAKE_LOCK that is held for at most 24 hours. */
    private fun acquireWakeLock() {
        val powerManager = getSystemService(POWER_SERVICE) as PowerManager
        wakeLock = powerManager.newWakeLock(
            PowerManager.PARTIAL_WAKE_LOCK,
            WAKE_LOCK_TAG
        ).also { lock ->
            lock.acquire(24 * 60 * 60 * 1000L) // Max 24h
        }
    }

    private fun createNotificationChannel() {
        val channel = NotificationChannel(
            NOTIFICATION_CHANNEL_TIMER,
            "Fasting Timer",
            NotificationManager.IMPORTANCE_LOW
        ).apply {
            description = "Live fasting progress — silent, always accurate"
            setShowBadge(false)
        }
        (getSystemService(NOTIFICATION_SERVICE) as NotificationManager)
            .createNotificationChannel(channel)
    }

    fun buildNotification(elapsedMs: Long, remainingMs: Long): Notification {
        val tapIntent = Intent(this, MainActivity::class.java).apply {
            // SINGLE_TOP reuses the activity if it is already on top instead of stacking a new
            // one.
            flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
        }
        val pendingTap = PendingIntent.getActivity(
            this, 0, tapIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val stopIntent = Intent(this, FastingTimerService::class.java).apply {
            action = ACTION_STOP
        }
        // The intent targets this service with ACTION_STOP, so tapping Break Fast goes through
        // onStartCommand. Request code 1 keeps it apart from the tap intent's code 0.
        val pendingStop = PendingIntent.getService(
            this, 1, stopIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val elapsedFmt = formatDuration(elapsedMs)
        val remainingFmt = formatDuration(remainingMs)

        val builder = NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_TIMER)
        builder.setSmallIcon(R.drawable.ic_stat_timer)
        builder.setContentTitle("Fasting: $protocolName — $elapsedFmt")
        builder.setContentText("$remainingFmt remaining")
        // Ongoing notifications cannot be swiped away while the fast runs.
        builder.setOngoing(true)
        builder.setSilent(true)
        builder.setContentIntent(pendingTap)
        builder.addAction(
            NotificationCompat.Action(
                0,
                "Break Fast",
                pendingStop
            )
        )
        // Without this, newer Android versions may delay showing a foreground service notification
        // by several seconds.
        builder.setForegroundServiceBehavior(NotificationCompat.FOREGROUND_SERVICE_IMMEDIATE)
        return builder.build()
    }
}
