/*
 * A single FlowCollector serves several unrelated jobs, chosen by the integer kind. It can forward
 * WorkManager constraint states to a listener, or turn a list of fasting sessions into an insights
 * summary, seven daily bars or a completion streak. It can also forward values while a predicate
 * holds, capture the first match, or send one START command when the subscriber count turns
 * positive. Each emit casts owner and payload as its kind needs, computes from the value and emits
 * to a downstream collector held in owner or payload. Kinds 4 and 5 end collection by throwing
 * AbortFlowException with this collector as its owner.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.constraints

import androidx.work.impl.constraints.ConstraintsState
import androidx.work.impl.constraints.OnConstraintsStateChangedListener
import androidx.work.impl.model.WorkSpec
import app.ui.history.CorrelationViewModel
import app.ui.history.DayBar
import com.solronor.zenfast.data.db.FastingSessionEntity
import com.solronor.zenfast.domain.model.FastingSession
import insights.Insight
import insights.InsightsSummary
import java.util.Calendar
import java.util.LinkedHashMap
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.internal.AbortFlowException

/** Flow collector whose behaviour is selected by [kind]; [owner] and [payload] depend on that kind. */
class InsightsFlow(
    val kind: Int,
    val owner: Any?,
    val payload: Any?
) : FlowCollector<Any?> {
    /**
     * Every branch casts owner, payload and value without checking, so a kind paired with the
     * wrong objects fails with ClassCastException on the first emission.
     */
    override suspend fun emit(value: Any?) {
        when (kind) {
            // The WorkSpec is fixed when the collector is built, and each new ConstraintsState is
            // reported with that same spec.
            0 -> (owner as OnConstraintsStateChangedListener)
                .onConstraintsStateChanged(payload as WorkSpec, value as ConstraintsState)
            1 -> {
                // Builds the insights summary from the stored fasting sessions.
                val sessions = value as List<FastingSessionEntity>
                // Sessions that are not completed or have no positive end time are left out of
                // every statistic below.
                val completed = sessions.filter { it.isCompleted && it.endTime > 0L }
                // A session counts as rated if either score is positive, since 0 means nothing was
                // reported.
                val rated = completed.filter { it.mood > 0 || it.energy > 0 }
                val summary = if (completed.isEmpty()) {
                    // With no completed fasts the summary is empty: no insights, no best protocol
                    // and every number zero.
                    InsightsSummary(emptyList(), null, 0f, 0f, 0, 0f, 0f)
                } else {
                    // Milliseconds become hours, so a fast from 0 to 57,600,000 ms counts as
                    // 16.0h.
                    val durations = completed.map { (it.endTime - it.startTime) / 3_600_000f }
                    val averageHours = durations.average().toFloat()
                    // The list is non-empty in this branch, so the fallback never applies.
                    val longestHours = durations.maxOrNull() ?: 0f
                    // A score that no rated fast reports averages to 0 rather than NaN.
                    val averageMood = if (rated.any { it.mood > 0 }) {
                        rated.filter { it.mood > 0 }.map { it.mood.toFloat() }.average().toFloat()
                    } else {
                        0f
                    }
                    val averageEnergy = if (rated.any { it.energy > 0 }) {
                        rated.filter { it.energy > 0 }.map { it.energy.toFloat() }.average().toFloat()
                    } else {
                        0f
                    }
                    // Protocol with the highest average reported energy.
                    val bestProtocol = rated.filter { it.energy > 0 }
                        .groupBy { it.protocol }
                        .mapValues { (_, group) -> group.map { it.energy }.average() }
                        .maxByOrNull { it.value }
                        ?.key
                    val insights = ArrayList<Insight>()
                    // The peak-energy and weekday insights appear only once at least three
                    // sessions are rated.
                    if (rated.size >= 3) {
                        val highEnergyHours = rated.filter { it.energy >= 4 }
                            .map { (it.endTime - it.startTime) / 3_600_000f }
                            .average()
                            .toFloat()
                        // If no rated fast scored 4 or 5, the average of the empty list is NaN,
                        // and the insight is skipped.
                        if (!highEnergyHours.isNaN()) {
                            // The first argument is a fraction clamped to 0..1, so a 12h average
                            // gives 0.5.
                            insights.add(
                                Insight(
                                    (highEnergyHours / 24f).coerceIn(0f, 1f),
                                    "Peak Energy",
                                    String.format("%.1fh fasts", highEnergyHours),
                                    "Your highest energy scores after these fasts"
                                )
                            )
                        }
                        // All completed fasts are grouped, not only the rated ones, by the local
                        // weekday of their start, from 1 for Sunday to 7 for Saturday.
                        val byWeekday = completed.groupBy {
                            val calendar = Calendar.getInstance()
                            calendar.timeInMillis = it.startTime
                            calendar.get(Calendar.DAY_OF_WEEK)
                        }
                        // On a tie the weekday that appears first in the session list wins,
                        // because groupBy keeps the order of first appearance.
                        val busiestDay = byWeekday.maxByOrNull { it.value.size }
                        if (busiestDay != null) {
                            // Index 0 is blank so that the Calendar values 1..7 can index the
                            // array directly.
                            val dayNames = arrayOf("", "Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat")
                            val dayOfWeek = busiestDay.key
                            val dayName = if (dayOfWeek in 0..7) dayNames[dayOfWeek] else "?"
                            // The fraction is that day's share of completed fasts: 3 of 10 gives
                            // 0.3.
                            insights.add(
                                Insight(
                                    busiestDay.value.size.toFloat() / completed.size,
                                    "Most Consistent Day",
                                    dayName,
                                    "${busiestDay.value.size} fasts started on this day"
                                )
                            )
                        }
                    }
                    // Counts consecutive days with a started fast, walking back from today;
                    // a missing day only ends the streak once it is not today.
                    var streak = 0
                    if (completed.isNotEmpty()) {
                        val calendar = Calendar.getInstance()
                        // Truncating the calendar to local midnight today gives the first day
                        // window.
                        calendar.set(Calendar.HOUR_OF_DAY, 0)
                        calendar.set(Calendar.MINUTE, 0)
                        calendar.set(Calendar.SECOND, 0)
                        calendar.set(Calendar.MILLISECOND, 0)
                        var dayStart = calendar.timeInMillis
                        val sorted = completed.sortedByDescending { it.startTime }
                        // The walk covers at most 366 days. For example, fasts started yesterday
                        // and the day before, but none today, give a streak of 2.
                        for (day in 0 until 366) {
                            val dayEnd = dayStart + 86_400_000L
                            // A day matches on start time, so a fast that crosses midnight counts
                            // for the day it began.
                            if (sorted.any { it.startTime >= dayStart && it.startTime < dayEnd }) {
                                streak++
                            } else if (day > 0) {
                                break
                            }
                            dayStart -= 86_400_000L
                        }
                    }
                    // 15 days gives a fraction of 0.5, and 30 or more days gives 1.
                    if (streak > 0) {
                        insights.add(
                            Insight(
                                (streak / 30f).coerceIn(0f, 1f),
                                "Current Streak",
                                "$streak days",
                                "Consecutive fasting days"
                            )
                        )
                    }
                    // This insight is always added, so a non-empty completed list always yields at
                    // least one insight.
                    insights.add(
                        Insight(
                            (averageHours / 24f).coerceIn(0f, 1f),
                            "Avg Fast Duration",
                            String.format("%.1fh", averageHours),
                            "Across ${completed.size} completed fasts"
                        )
                    )
                    // The fraction is averageEnergy / 5, so 4.0 gives 0.8. The label is rounded,
                    // so 3.6 shows as "4/5".
                    if (averageEnergy > 0f) {
                        insights.add(
                            Insight(
                                averageEnergy / 5f,
                                "Avg Energy",
                                "${averageEnergy.roundToInt()}/5",
                                "Your self-reported post-fast energy level"
                            )
                        )
                    }
                    // The rated count here covers sessions that reported either mood or energy.
                    InsightsSummary(
                        insights,
                        bestProtocol,
                        averageMood,
                        averageEnergy,
                        rated.size,
                        longestHours,
                        averageHours
                    )
                }
                (owner as FlowCollector<InsightsSummary>).emit(summary)
            }
            2 -> {
                // Fasting hours for each of the last seven days, oldest first.
                val sessions = value as List<FastingSession>
                val viewModel = payload as CorrelationViewModel
                val dayMillis = TimeUnit.DAYS.toMillis(1L)
                val calendar = Calendar.getInstance()
                calendar.set(Calendar.HOUR_OF_DAY, 0)
                calendar.set(Calendar.MINUTE, 0)
                calendar.set(Calendar.SECOND, 0)
                calendar.set(Calendar.MILLISECOND, 0)
                val todayStart = calendar.timeInMillis
                val hoursByDay = LinkedHashMap<Long, Double>()
                for (session in sessions) {
                    // A session with no end time is still running and is measured up to now.
                    val end = session.endTime ?: System.currentTimeMillis()
                    // A negative span is clamped to 0 hours.
                    val duration = (end - session.startTime).coerceAtLeast(0L)
                    val endDay = Calendar.getInstance()
                    endDay.timeInMillis = end
                    endDay.set(Calendar.HOUR_OF_DAY, 0)
                    endDay.set(Calendar.MINUTE, 0)
                    endDay.set(Calendar.SECOND, 0)
                    endDay.set(Calendar.MILLISECOND, 0)
                    // Each session's whole duration goes to the day it ends, so a fast from 20:00
                    // to 12:00 the next day adds 16h to the second day. merge sums several
                    // sessions on the same day.
                    hoursByDay.merge(endDay.timeInMillis / dayMillis, duration / 3_600_000.0) { old, added -> old + added }
                }
                val dayLabels = arrayOf("S", "M", "T", "W", "T", "F", "S")
                // Offsets from 6 down to 0 put the oldest day first and today last.
                val bars = (6 downTo 0).map { offset ->
                    val dayStart = todayStart - offset * dayMillis
                    // A day with no sessions shows 0.0 hours.
                    val hours = hoursByDay[dayStart / dayMillis] ?: 0.0
                    val dayCalendar = Calendar.getInstance()
                    dayCalendar.timeInMillis = dayStart
                    // DAY_OF_WEEK runs from 1 to 7, so subtracting 1 indexes these Sunday-first
                    // labels.
                    val label = dayLabels[dayCalendar.get(Calendar.DAY_OF_WEEK) - 1]
                    DayBar(label, hours, viewModel.zoneClassifier.zoneFor(hours))
                }
                (owner as FlowCollector<List<DayBar>>).emit(bars)
            }
            3 -> {
                // Number of consecutive days, ending today, on which a fast was completed.
                val sessions = value as List<FastingSession>
                var streak = 0
                if (!sessions.isEmpty()) {
                    // Sorting by end time, newest first, lets the loop walk back in time from
                    // today.
                    val finished = sessions.filter { it.isCompleted && it.endTime != null }
                        .sortedByDescending { it.endTime }
                    if (finished.isNotEmpty()) {
                        val calendar = Calendar.getInstance()
                        calendar.set(Calendar.HOUR_OF_DAY, 0)
                        calendar.set(Calendar.MINUTE, 0)
                        calendar.set(Calendar.SECOND, 0)
                        calendar.set(Calendar.MILLISECOND, 0)
                        var expectedDay = calendar.timeInMillis
                        for (session in finished) {
                            val endCalendar = Calendar.getInstance()
                            endCalendar.timeInMillis = session.endTime!!
                            endCalendar.set(Calendar.HOUR_OF_DAY, 0)
                            endCalendar.set(Calendar.MINUTE, 0)
                            endCalendar.set(Calendar.SECOND, 0)
                            endCalendar.set(Calendar.MILLISECOND, 0)
                            val endDay = endCalendar.timeInMillis
                            // A match extends the streak and moves the expected day back by one.
                            if (endDay == expectedDay) {
                                streak++
                                expectedDay -= TimeUnit.DAYS.toMillis(1L)
                                continue
                            }
                            // A session ending on the day just counted makes a second fast on that
                            // day, and it is skipped. So is one ending after today. Any earlier
                            // gap ends the walk. So ends of today, today and yesterday give 2, and
                            // a newest end of yesterday gives 0.
                            if (endDay != TimeUnit.DAYS.toMillis(1L) + expectedDay && endDay < expectedDay) {
                                break
                            }
                        }
                    }
                }
                (owner as FlowCollector<Int>).emit(streak)
            }
            4 -> {
                // Forwards values while the predicate holds, then aborts the upstream flow.
                if ((owner as suspend (Any?) -> Boolean).invoke(value)) {
                    (payload as FlowCollector<Any?>).emit(value)
                } else {
                    // The failing value is not forwarded, and the throw stops the upstream.
                    throw AbortFlowException(this)
                }
            }
            5 -> {
                // Stores the first value matching the predicate and aborts the upstream flow.
                if ((owner as suspend (Any?) -> Boolean).invoke(value)) {
                    (payload as Ref.ObjectRef<Any?>).element = value
                    // The throw happens only after the value is stored, so later values are never
                    // tested.
                    throw AbortFlowException(this)
                }
            }
            else -> dispatch((value as Number).toInt())
        }
    }

    /** Emits a single start command once the subscriber count first becomes positive. */
    suspend fun dispatch(count: Int) {
        // A count of zero or less does nothing.
        if (count > 0) {
            val started = owner as Ref.BooleanRef
            // The flag is never cleared, so later drops and rises in the count send no further
            // START.
            if (!started.element) {
                started.element = true
                (payload as FlowCollector<SharingCommand>).emit(SharingCommand.START)
            }
        }
    }
}
