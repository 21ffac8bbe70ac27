/*
 * Reads weight, sleep and step records from Health Connect for the last 30 days and reduces them
 * to a HealthCorrelationData. hasPermissions checks that the SDK is available and that all three
 * read permissions are granted. readCorrelationData makes three separate reads. Each read turns
 * any throwable, or an empty result, into null, so one failing record type does not stop the
 * others.
 */
package app.health

import android.content.Context

import androidx.health.connect.client.HealthConnectClient
import androidx.health.connect.client.permission.HealthPermission
import androidx.health.connect.client.records.SleepSessionRecord
import androidx.health.connect.client.records.StepsRecord
import androidx.health.connect.client.records.WeightRecord
import androidx.health.connect.client.request.ReadRecordsRequest
import androidx.health.connect.client.time.TimeRangeFilter

import com.solronor.zenfast.domain.model.HealthCorrelationData

import java.time.Instant
import java.time.temporal.ChronoUnit

class HealthDataRepository(private val context: Context) {

    /**
     * Created on first access, so hasPermissions reaches it only after the SDK status check
     * passes.
     */
    private val client by lazy { HealthConnectClient.getOrCreate(context) }

    companion object {
        val REQUIRED_PERMISSIONS: Set<String> = setOf(
            HealthPermission.getReadPermission(WeightRecord::class),
            HealthPermission.getReadPermission(SleepSessionRecord::class),
            HealthPermission.getReadPermission(StepsRecord::class)
        )
    }

    suspend fun hasPermissions(): Boolean {
        if (HealthConnectClient.getSdkStatus(context) != HealthConnectClient.SDK_AVAILABLE) return false
        return try {
            val granted = client.permissionController.getGrantedPermissions()
            granted.containsAll(REQUIRED_PERMISSIONS)
        } catch (e: Throwable) { false }
    }

    suspend fun readCorrelationData(): HealthCorrelationData {
        val endTime = Instant.now()
        val startTime = endTime.minus(30, ChronoUnit.DAYS)
        val timeRange = TimeRangeFilter.between(startTime, endTime)

        val avgWeight = try {
            val response = client.readRecords(ReadRecordsRequest(WeightRecord::class, timeRange))
            response.records.takeIf { it.isNotEmpty() }
                ?.map { it.weight.inKilograms }?.average()
        } catch (e: Throwable) { null }

        val avgSleep = try {
            val response = client.readRecords(ReadRecordsRequest(SleepSessionRecord::class, timeRange))
            response.records.takeIf { it.isNotEmpty() }
                ?.map { java.time.Duration.between(it.startTime, it.endTime).toMinutes() / 60.0 }?.average()
        } catch (e: Throwable) { null }

        val totalSteps = try {
            val response = client.readRecords(ReadRecordsRequest(StepsRecord::class, timeRange))
            response.records.takeIf { it.isNotEmpty() }
                ?.map { it.count }?.sum()?.div(30)
        } catch (e: Throwable) { null }

        return HealthCorrelationData(avgWeight, avgSleep, totalSteps)
    }
}
