package com.solronor.zenfast

import android.app.Application
import android.database.DatabaseUtils
import androidx.test.core.app.ApplicationProvider
import androidx.work.testing.WorkManagerTestInitHelper
import com.solronor.zenfast.data.db.WorkoutEntry
import com.solronor.zenfast.data.db.ZenFastDatabase_Impl
import com.solronor.zenfast.domain.model.FastingProtocol
import com.solronor.zenfast.domain.model.FastingSession
import com.solronor.zenfast.domain.model.WorkoutIntensity
import com.solronor.zenfast.service.FastingTimerService
import java.time.LocalDate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import storage.FastingRepository
import usecases.FastingUseCase

@RunWith(RobolectricTestRunner::class)
class FastingDataTest {
    private val context: Application = ApplicationProvider.getApplicationContext()
    private val database = ZenFastDatabase_Impl(context)

    @Test
    fun startAndStopFast() = runBlocking {
        WorkManagerTestInitHelper.initializeTestWorkManager(context)
        val repository = FastingRepository(database)
        val useCase = FastingUseCase(repository, context)
        val active = Channel<FastingSession?>(Channel.UNLIMITED)
        val watcher = launch(Dispatchers.IO) { repository.activeSession.collect { active.send(it) } }
        withTimeout(5_000) {
            assertNull(active.receive())
            val id = useCase(FastingProtocol.IF_18_6).getOrThrow()
            val session = active.receive()!!
            assertEquals(FastingSession(session.startTime, null, FastingProtocol.IF_18_6, false), session)
            assertEquals(session, repository.sessionFor(id))
            val started = shadowOf(context).nextStartedService
            assertEquals(FastingTimerService.ACTION_START, started.action)
            assertEquals(session.startTime, started.getLongExtra(FastingTimerService.EXTRA_START_TIME_MS, 0))
            assertEquals(FastingProtocol.IF_18_6.targetMillis, started.getLongExtra(FastingTimerService.EXTRA_TARGET_DURATION_MS, 0))
            assertEquals("18:6", started.getStringExtra(FastingTimerService.EXTRA_PROTOCOL_NAME))

            val end = session.startTime + FastingProtocol.IF_18_6.targetMillis
            useCase.stop(end)
            assertNull(active.receive())
            assertEquals(listOf(session.copy(endTime = end, isCompleted = true)), repository.allSessions.first())
            assertEquals(FastingTimerService::class.java.name, shadowOf(context).nextStoppedService.component!!.className)
        }
        watcher.cancel()
        // A fast broken before its target ends, not completed.
        useCase(FastingProtocol.OMAD)
        useCase.stop()
        assertFalse(repository.allSessions.first().single { it.protocol == FastingProtocol.OMAD }.isCompleted)
    }

    @Test
    fun workoutOfTheDay() = runBlocking {
        val dao = database.workoutDao()
        val today = LocalDate.now().toEpochDay()
        val seen = Channel<WorkoutEntry?>(Channel.UNLIMITED)
        val watcher = launch(Dispatchers.IO) { dao.observeWorkout(today).collect { seen.send(it) } }
        withTimeout(5_000) {
            assertNull(seen.receive())
            dao.insertWorkout(WorkoutEntry(today, WorkoutIntensity.LIGHT))
            assertEquals(WorkoutIntensity.LIGHT, seen.receive()!!.intensity)
            dao.insertWorkout(WorkoutEntry(today, WorkoutIntensity.HEAVY))
            assertEquals(WorkoutIntensity.HEAVY, seen.receive()!!.intensity)
        }
        watcher.cancel()
        assertEquals(1L, DatabaseUtils.queryNumEntries(database.database, "workout_entries"))
        database.database.execSQL("INSERT INTO workout_entries VALUES (?, ?)", arrayOf<Any>(today - 1, "SPRINT"))
        assertEquals(WorkoutIntensity.NONE, dao.observeWorkout(today - 1).first()!!.intensity)
    }
}
