package com.solronor.zenfast

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.room.Room
import com.solronor.zenfast.data.db.ZenFastDatabase
import com.solronor.zenfast.domain.model.WorkoutIntensity
import java.time.LocalDate
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FastingDataTest {
    private val context: Application = ApplicationProvider.getApplicationContext()
    private val database = Room.databaseBuilder(context, ZenFastDatabase::class.java, "zenfast.db").build()

    @Test
    fun unknownWorkoutNameReadsAsNone() = runBlocking {
        val today = LocalDate.now().toEpochDay()
        database.openHelper.writableDatabase.execSQL("INSERT INTO workout_entries VALUES (?, ?)", arrayOf<Any>(today, "SPRINT"))
        assertEquals(WorkoutIntensity.NONE, database.workoutDao().observeWorkout(today).first()!!.intensity)
    }
}
