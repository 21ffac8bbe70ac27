package com.solronor.zenfast

import android.content.pm.PackageManager
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.health.connect.client.records.SleepSessionRecord
import androidx.health.connect.client.records.StepsRecord
import androidx.health.connect.client.records.WeightRecord
import androidx.health.connect.client.records.metadata.Metadata
import androidx.health.connect.client.testing.FakeHealthConnectClient
import androidx.health.connect.client.testing.FakePermissionController
import androidx.health.connect.client.units.Mass
import app.health.HealthDataRepository
import com.solronor.zenfast.AppTestSupport.launch
import com.solronor.zenfast.AppTestSupport.prefs
import com.solronor.zenfast.AppTestSupport.texts
import com.solronor.zenfast.AppTestSupport.waitForText
import java.time.Duration
import java.time.Instant
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowHealthConnectClient::class], instrumentedPackages = ["androidx.health.connect.client"])
class HistoryHealthTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun permissionRequestThenThirtyDayFigures() {
        val permissions = FakePermissionController(false)
        val client = FakeHealthConnectClient(permissionController = permissions)
        ShadowHealthConnectClient.client = client
        // Two of the three permissions count as none: the card still asks.
        val required = HealthDataRepository.REQUIRED_PERMISSIONS
        permissions.grantPermissions(required.take(2).toSet())
        prefs { it[booleanPreferencesKey("onboarding_completed")] = true }
        val scenario = launch()
        compose.waitForText("Ready to fast")
        compose.onNodeWithContentDescription("History").performClick()
        compose.waitForText("Connect Health Connect")
        compose.onNodeWithText("Grant access").performClick()
        permissions.grantPermissions(required)
        scenario.onActivity {
            val request = shadowOf(it).lastRequestedPermission
            assertEquals(required, request.requestedPermissions.toSet())
            it.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                IntArray(required.size) { PackageManager.PERMISSION_GRANTED })
        }
        compose.waitForText("No data in Health Connect yet.")

        compose.onNodeWithContentDescription("Back").performClick()
        val day = Instant.now().minus(Duration.ofDays(2))
        val hour = Duration.ofHours(1)
        runBlocking {
            client.insertRecords(listOf(
                WeightRecord(day, null, Mass.kilograms(70.0), Metadata.manualEntry()),
                WeightRecord(day.plus(hour), null, Mass.kilograms(72.0), Metadata.manualEntry()),
                SleepSessionRecord(day, null, day.plus(hour.multipliedBy(7)), null, Metadata.manualEntry()),
                StepsRecord(day, null, day.plus(hour), null, 3_000, Metadata.manualEntry()),
                StepsRecord(day.plus(hour), null, day.plus(hour.multipliedBy(2)), null, 6_000, Metadata.manualEntry()),
            ))
        }
        compose.onNodeWithContentDescription("History").performClick()
        compose.waitForText("Avg steps")
        // Steps: the 30-day total as a daily average.
        assertTrue(texts(compose).containsAll(listOf("71.0 kg", "Avg weight", "7.0 h", "Avg sleep", "300")))
    }
}
