/*
 * Runs the settings layer under Robolectric. Each test first empties the DataStore, then writes to
 * it directly or through ScheduleTransform, then reads the first value of the matching
 * UserSettings flow. The checks cover the best score that is kept and the defaults the flows give
 * for the stored names used.
 */
package com.solronor.zenfast

import android.app.Application
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import com.solronor.zenfast.domain.model.Chronotype
import com.solronor.zenfast.domain.model.CyclePhase
import com.solronor.zenfast.domain.model.FastingProtocol
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import settings.ScheduleTransform
import settings.UserSettings
import settings.dataStore

@RunWith(RobolectricTestRunner::class)
class PreferencesTest {
    private val context: Application = ApplicationProvider.getApplicationContext()
    private val store = context.dataStore
    private val settings = UserSettings(context)

    @Before
    fun clear() = runBlocking<Unit> { store.edit { it.clear() } }

    @Test
    fun bestScoreKeepsTheMaximum() = runBlocking {
        store.edit(ScheduleTransform(40, null))
        store.edit(ScheduleTransform(30, null))
        // Scores 40 and then 30 are written, and the flow still reads 40f, so the lower, later
        // score does not replace the higher one.
        assertEquals(40f, settings.bestAutophagyScoreFlow.first())
    }

    @Test
    fun unknownStoredNamesFallBackToTheirDefaults() = runBlocking {
        store.edit {
            it[UserSettings.SELECTED_PROTOCOL] = "IF_12_12"
            it[UserSettings.CHRONOTYPE] = "NIGHT"
            it[UserSettings.CYCLE_PHASE] = "NONE"
        }
        // The three stored names must read back as IF_16_8, INTERMEDIATE and FOLLICULAR. They are
        // compared as one list so a failure shows all three values.
        assertEquals(
            listOf(FastingProtocol.IF_16_8, Chronotype.INTERMEDIATE, CyclePhase.FOLLICULAR),
            listOf(settings.selectedProtocolFlow.first(), settings.chronotypeFlow.first(), settings.cyclePhaseFlow.first())
        )
    }
}
