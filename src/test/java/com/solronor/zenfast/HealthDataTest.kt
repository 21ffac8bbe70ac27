package com.solronor.zenfast

import androidx.health.connect.client.records.SleepSessionRecord
import androidx.health.connect.client.records.StepsRecord
import androidx.health.connect.client.records.WeightRecord
import androidx.health.connect.client.records.metadata.Metadata
import androidx.health.connect.client.testing.FakeHealthConnectClient
import androidx.health.connect.client.testing.FakePermissionController
import androidx.health.connect.client.units.Mass
import androidx.test.core.app.ApplicationProvider
import app.health.HealthDataRepository
import com.solronor.zenfast.domain.model.HealthCorrelationData
import java.time.Duration
import java.time.Instant
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowHealthConnectClient::class], instrumentedPackages = ["androidx.health.connect.client"])
class HealthDataTest {
    @Test
    fun permissionsAndThirtyDayAverages() = runBlocking {
        val permissions = FakePermissionController(false)
        val client = FakeHealthConnectClient(permissionController = permissions)
        ShadowHealthConnectClient.client = client
        val repository = HealthDataRepository(ApplicationProvider.getApplicationContext())
        val required = HealthDataRepository.REQUIRED_PERMISSIONS.toList()
        permissions.grantPermissions(required.take(2).toSet())
        assertFalse(repository.hasPermissions())
        permissions.grantPermission(required[2])
        assertTrue(repository.hasPermissions())

        assertEquals(HealthCorrelationData(null, null, null), repository.readCorrelationData())
        val day = Instant.now().minus(Duration.ofDays(2))
        val hour = Duration.ofHours(1)
        client.insertRecords(
            listOf(
                WeightRecord(day, null, Mass.kilograms(70.0), Metadata.manualEntry()),
                WeightRecord(day.plus(hour), null, Mass.kilograms(72.0), Metadata.manualEntry()),
                SleepSessionRecord(day, null, day.plus(hour.multipliedBy(7)), null, Metadata.manualEntry()),
                SleepSessionRecord(day.plus(Duration.ofDays(1)), null, day.plus(Duration.ofDays(1)).plus(hour.multipliedBy(8)), null, Metadata.manualEntry()),
                StepsRecord(day, null, day.plus(hour), null, 3_000, Metadata.manualEntry()),
                StepsRecord(day.plus(Duration.ofDays(1)), null, day.plus(Duration.ofDays(1)).plus(hour), null, 6_000, Metadata.manualEntry())
            )
        )
        // Steps: the 30-day total over 30 days.
        assertEquals(HealthCorrelationData(71.0, 7.5, 300L), repository.readCorrelationData())
    }
}
