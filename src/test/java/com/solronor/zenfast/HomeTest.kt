package com.solronor.zenfast

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.test.core.app.ActivityScenario
import androidx.work.Configuration
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.solronor.zenfast.AppTestSupport.app
import com.solronor.zenfast.AppTestSupport.launch
import com.solronor.zenfast.AppTestSupport.prefs
import com.solronor.zenfast.AppTestSupport.stored
import com.solronor.zenfast.AppTestSupport.texts
import com.solronor.zenfast.AppTestSupport.waitFor
import com.solronor.zenfast.AppTestSupport.waitForText
import com.solronor.zenfast.data.db.WorkoutEntry
import com.solronor.zenfast.data.worker.FastingCompleteWorker
import com.solronor.zenfast.domain.model.FastingProtocol
import com.solronor.zenfast.domain.model.WorkoutIntensity
import com.solronor.zenfast.service.FastingTimerService
import di.AppComponentImpl
import java.time.LocalDate
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import ui.home.ClearNotificationsAction
import ui.home.HomeViewModel
import ui.home.HomeViewModelAction

// Native graphics measure text as a device does, so the fast button at the bottom is on screen.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class HomeTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val component get() = app.generatedComponent() as AppComponentImpl
    private val work get() = WorkManager.getInstance(app)
    private val notified get() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

    @Before
    fun workManager() = WorkManagerTestInitHelper.initializeTestWorkManager(app,
        Configuration.Builder().setExecutor(SynchronousExecutor()).setWorkerFactory(app.workerConfiguration).build())

    private fun home(hoursAgo: Long? = null, seed: (MutablePreferences) -> Unit = {}): ActivityScenario<MainActivity> {
        prefs { it[booleanPreferencesKey("onboarding_completed")] = true; seed(it) }
        if (hoursAgo != null) runBlocking { component.repository.startSession(FastingProtocol.IF_16_8, System.currentTimeMillis() - TimeUnit.HOURS.toMillis(hoursAgo)) }
        return launch()
    }

    private val Notification.text get() = listOf(Notification.EXTRA_TITLE, Notification.EXTRA_TEXT).map { extras.getCharSequence(it).toString() }

    @Test
    fun startAndBreakAFast() {
        home { it[stringPreferencesKey("selected_protocol")] = "IF_18_6" }
        compose.waitForText("Start Fast")
        compose.onNodeWithText("Start Fast").performClick()
        compose.waitForText("Break Fast")
        assertTrue(texts(compose).any { it.startsWith("00:00:0") })
        assertEquals(FastingProtocol.IF_18_6, runBlocking { component.repository.activeSession.first() }!!.protocol)
        // The service, from the intent the app sent, runs in the foreground with its notification.
        val service = Robolectric.buildService(FastingTimerService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)
        val foreground = shadowOf(service.get())
        assertEquals(1001, foreground.lastForegroundNotificationId)
        val notification = foreground.lastForegroundNotification
        assertEquals("zenfast_timer", notification.channelId)
        assertEquals(listOf("Fasting: 18:6 — 00h 00m", "18h 00m remaining"), notification.text)
        assertEquals("Break Fast", notification.actions.single().title)
        service.destroy()
        val complete = work.getWorkInfosForUniqueWork("fasting_complete").get().single()
        assertEquals(WorkInfo.State.ENQUEUED, complete.state)
        assertTrue(complete.initialDelayMillis in TimeUnit.HOURS.toMillis(18) - 60_000..TimeUnit.HOURS.toMillis(18))
        // At the target the worker posts its notification.
        WorkManagerTestInitHelper.getTestDriver(app)!!.setInitialDelayMet(complete.id)
        compose.waitFor { notified.any { it.text == listOf("Fast complete!", "Your 18:6 fast reached its 18h goal.") } }
        // Break Fast ends the session (not completed: broken before its target) and stops the service.
        compose.onNodeWithText("Break Fast").performClick()
        compose.waitForText("Ready to fast")
        val session = runBlocking { component.repository.allSessions.first() }.single()
        assertTrue(session.endTime!! >= session.startTime && !session.isCompleted)
        assertEquals(FastingTimerService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
    }

    /** The timer loop refreshes the notification; its "Break Fast" action ends the fast as home does and stops the service. */
    @Test
    fun timerNotificationAndItsBreakFastAction() {
        work.enqueueUniqueWork("fasting_complete", ExistingWorkPolicy.KEEP,
            OneTimeWorkRequestBuilder<FastingCompleteWorker>().setInitialDelay(1, TimeUnit.HOURS).build())
        val start = System.currentTimeMillis() - TimeUnit.HOURS.toMillis(17)
        runBlocking { component.repository.startSession(FastingProtocol.IF_16_8, start) }
        val intent = Intent(app, FastingTimerService::class.java).setAction(FastingTimerService.ACTION_START)
            .putExtra(FastingTimerService.EXTRA_START_TIME_MS, start)
            .putExtra(FastingTimerService.EXTRA_TARGET_DURATION_MS, FastingProtocol.IF_16_8.targetMillis)
            .putExtra(FastingTimerService.EXTRA_PROTOCOL_NAME, "16:8")
        val service = Robolectric.buildService(FastingTimerService::class.java, intent).create().startCommand(0, 1)
        compose.waitFor { notified.singleOrNull()?.text == listOf("Fasting: 16:8 — 17h 00m", "00h 00m remaining") }
        service.withIntent(shadowOf(notified.single().actions.single().actionIntent).savedIntent).startCommand(0, 2)
        compose.waitFor { shadowOf(service.get()).isStoppedBySelf }
        val session = runBlocking { component.repository.allSessions.first() }.single()
        assertTrue(session.isCompleted && session.endTime!! >= start + FastingProtocol.IF_16_8.targetMillis)
        assertEquals(WorkInfo.State.CANCELLED, work.getWorkInfosForUniqueWork("fasting_complete").get().single().state)
        service.destroy()
    }

    @Test
    fun watchAFreeFast() {
        home(hoursAgo = 5)
        // The phase timeline names every phase from the start, so wait for the loaded fast's clock.
        compose.waitFor { texts(compose).any { it.startsWith("05:00:") } }
        val shown = texts(compose)
        assertTrue(shown.any { it.startsWith("10:59:") && it.endsWith(" left · Glycogen depleted — fat mobilised") })
        assertTrue(shown.containsAll(listOf("25%", "🔒 Autophagy score — tap to unlock", "Digesting", "Ketosis Onset", "Autophagy")))
        assertTrue(shown.any { it.matches(Regex("Eating window \\d\\d:\\d\\d – \\d\\d:\\d\\d")) })
    }

    @Test
    fun watchAProFastPastItsGoal() {
        home(hoursAgo = 20) { it[booleanPreferencesKey("is_tier1_lifetime")] = true }
        compose.waitForText("Autophagy 30 · Best 100")
        // Score 30 of 100 is in the first third: the label reads "starting", not "max".
        assertTrue(texts(compose).containsAll(listOf("🎉 Goal reached!", "Autophagy score 30", "100%", "⚡ Autophagy Starting")))
        compose.waitFor { stored()["best_autophagy_score"] == 30f }
    }

    /** The paywall closes itself for a Pro user; each close pops only the paywall, so home stays. */
    @Test
    fun proUserUnlockReturnsHome() {
        home(hoursAgo = 15) { it[booleanPreferencesKey("is_premium")] = true; it[booleanPreferencesKey("is_tier1_lifetime")] = true }
        repeat(3) {
            compose.waitForText("Unlock")
            compose.onNodeWithText("Unlock").performClick()
            compose.waitFor { texts(compose).containsAll(listOf("Break Fast", "Unlock")) }
        }
    }

    @Test
    fun workoutChipFollowsTheStore() {
        home()
        val today = component.workoutDao.observeWorkout(LocalDate.now().toEpochDay())
        compose.waitForText("LIGHT")
        val selected = { chip: String -> compose.onNodeWithText(chip).fetchSemanticsNode().config[SemanticsProperties.Selected] }
        compose.onNodeWithText("LIGHT").performClick()
        compose.waitFor { selected("LIGHT") }
        assertEquals(WorkoutIntensity.LIGHT, runBlocking { today.first() }!!.intensity)
        compose.onNodeWithText("HEAVY").performClick()
        compose.waitFor { selected("HEAVY") && !selected("LIGHT") }
        assertEquals(WorkoutIntensity.HEAVY, runBlocking { today.first() }!!.intensity)
    }

    @Test
    fun bannersAndTopBar() {
        val scenario = home()
        val open = { click: () -> Unit, text: String ->
            click(); compose.waitForText(text)
            scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }; compose.waitForText("Start Fast")
        }
        compose.waitForText("Try Pro free")
        open({ compose.onNodeWithText("Upgrade").performClick() }, "Restore purchases")
        open({ compose.onNodeWithContentDescription("Correlation").performClick() }, "Restore purchases")
        open({ compose.onNodeWithContentDescription("History").performClick() }, "History")
        open({ compose.onNodeWithContentDescription("Settings").performClick() }, "Circadian mode")
        compose.onNodeWithText("Dismiss").performClick()
        compose.waitFor { "Try Pro free" !in texts(compose) }
        // With a Pro flag stored: the score badge instead of the banner, and the chart icon opens the correlations.
        prefs { it[booleanPreferencesKey("onboarding_completed")] = true; it[booleanPreferencesKey("is_premium")] = true }
        compose.waitForText("Autophagy 0 · Best 100")
        open({ compose.onNodeWithContentDescription("Correlation").performClick() }, "Correlations")
        assertFalse("Try Pro free" in texts(compose))
    }

    @Test
    fun resetAndClear() {
        prefs()
        runBlocking {
            component.repository.startSession(FastingProtocol.OMAD, 1L)
            component.workoutDao.insertWorkout(WorkoutEntry(1L, WorkoutIntensity.LIGHT))
        }
        work.enqueue(OneTimeWorkRequestBuilder<FastingCompleteWorker>().setInitialDelay(1, TimeUnit.HOURS).build())
        app.getSystemService(NotificationManager::class.java)!!.notify(7, Notification())
        val viewModel = component.getHiltViewModelMap()[HomeViewModel::class.java]!!.get() as HomeViewModel
        HomeViewModelAction(0, viewModel)()
        compose.waitFor { stored()["free_trial_banner_dismissed"] == true }
        runBlocking {
            ClearNotificationsAction(viewModel)()
            assertEquals(emptyList<Any>(), component.repository.allSessions.first())
            assertEquals(null, component.workoutDao.observeWorkout(1L).first())
        }
        assertEquals(WorkInfo.State.CANCELLED, work.getWorkInfosByTag(FastingCompleteWorker::class.java.name).get().single().state)
        assertTrue(notified.isEmpty())
    }
}
