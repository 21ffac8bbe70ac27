package com.solronor.zenfast

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.datastore.preferences.core.booleanPreferencesKey
import app.constraints.InsightsFlow
import com.solronor.zenfast.AppTestSupport.prefs
import com.solronor.zenfast.AppTestSupport.texts
import com.solronor.zenfast.AppTestSupport.waitForText
import com.solronor.zenfast.HistorySeed.HOUR
import com.solronor.zenfast.HistorySeed.dayStart
import com.solronor.zenfast.HistorySeed.openHome
import com.solronor.zenfast.data.db.FastingSessionEntity
import insights.InsightsSummary
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CorrelationTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun dashboardShowsInsightsFromStoredFasts() {
        prefs {
            it[booleanPreferencesKey("onboarding_completed")] = true
            it[booleanPreferencesKey("is_premium")] = true
        }
        val fasts = (0..2).map { day ->
            FastingSessionEntity(startTime = dayStart(day) + HOUR, endTime = dayStart(day) + 17 * HOUR, protocol = "IF_16_8",
                isCompleted = true, mood = 3, energy = 4)
        }
        openHome(compose, *fasts.toTypedArray())
        compose.onNodeWithContentDescription("Correlation").performClick()
        compose.waitForText("Across 3 completed fasts")
        val shown = texts(compose)
        assertTrue(shown.toString(), shown.containsAll(listOf("🔥 3 day streak", "Last 7 days", "Peak Energy", "16.0h fasts", "Current Streak", "3 days",
            "Avg Fast Duration", "16.0h", "Across 3 completed fasts")))
        compose.onNodeWithContentDescription("Back").performClick()
        compose.waitForText("Ready to fast")
    }

    /** A score that no rated fast reports averages to 0, not NaN; the other score still averages. */
    @Test
    fun averagesLeaveOutAMissingScore() = runBlocking {
        var summary: InsightsSummary? = null
        suspend fun summarize(mood: Int, energy: Int): InsightsSummary {
            InsightsFlow(1, FlowCollector<InsightsSummary> { summary = it }, null).emit(listOf(
                FastingSessionEntity(startTime = 0L, endTime = 16 * HOUR, protocol = "IF_16_8", isCompleted = true, mood = mood, energy = energy)))
            return summary!!
        }
        val energyOnly = summarize(0, 4)
        assertEquals(0f to 4f, energyOnly.averageMood to energyOnly.averageEnergy)
        val moodOnly = summarize(3, 0)
        assertEquals(3f to 0f, moodOnly.averageMood to moodOnly.averageEnergy)
    }
}
