/*
 * Turns use-case, preference and repository flows into StateFlows in viewModelScope, each showing
 * a default value until its source first emits, while the workout flow moves to the new day after
 * midnight. The actions launch coroutines in the same scope: startFast hands off to
 * scheduleFastingNotification, which starts the fast and enqueues a one-time completion worker,
 * and endFast calls the stop use case. getEatingWindowTime reads activeSession.value
 * synchronously. Because sharing is WhileSubscribed, that value stays null until something
 * collects the flow and the repository emits.
 */
package ui.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solronor.zenfast.data.db.WorkoutDao
import com.solronor.zenfast.domain.model.FastingProtocol
import com.solronor.zenfast.domain.model.FastingSession
import com.solronor.zenfast.domain.model.WorkoutIntensity
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.takeWhile
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Date
import java.time.LocalDate
import usecases.FastingUseCase
import notification.FastingNotifications
import storage.FastingRepository
import calculators.AutophagyCalculator
import calculators.AutophagyEngine
import calculators.TrainingCalculator
import settings.UserSettings

class HomeViewModel(
    protocolUseCase: FastingUseCase,
    fastingUseCase: FastingUseCase,
    val startFastUseCase: FastingUseCase,
    private val stopFastUseCase: FastingUseCase,
    val prefs: UserSettings,
    val notifications: FastingNotifications,
    val repository: FastingRepository,
    private val autophagyCalculator: AutophagyCalculator,
    val autophagyEngine: AutophagyEngine,
    private val trainingCalculator: TrainingCalculator,
    val workoutDao: WorkoutDao,
) : ViewModel() {

    /**
     * WhileSubscribed(5000) keeps the upstream running for five seconds after the last collector
     * leaves, so a brief gap such as a configuration change does not restart it. Here null stands
     * for no record yet.
     */
    val protocolFlow: StateFlow<FastingProtocol?> = protocolUseCase.currentFasting
        .map { it.protocol }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)

    /**
     * Each record from the use case is scored by autophagyCalculator, and the value reads 0 until
     * the first record arrives.
     */
    val fastingFlow: StateFlow<Int> = fastingUseCase.currentFasting
        .map { record -> autophagyCalculator.score(record) }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), 0)

    /**
     * Falls back to IF_16_8 until the stored protocol has been read.
     */
    val selectedProtocol: StateFlow<FastingProtocol> =
        prefs.selectedProtocolFlow.stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5000),
            FastingProtocol.IF_16_8
        )

    /**
     * Exposes the combinedTierFlow preference and reads false before it loads.
     */
    val notificationsEnabled: StateFlow<Boolean> =
        prefs.combinedTierFlow.stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5000),
            false
        )

    /**
     * The bestAutophagyScoreFlow value goes through toInt, so if it is fractional the fraction is
     * dropped (for example, 87.9 becomes 87). The value is 0 before the first read.
     */
    val dailyGoal: StateFlow<Int> =
        prefs.bestAutophagyScoreFlow.map { it.toInt() }.stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5000),
            0
        )

    /**
     * Exposes the freeTrialBannerDismissedFlow preference and reads false before it loads.
     */
    val remindersEnabled: StateFlow<Boolean> =
        prefs.freeTrialBannerDismissedFlow.stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5000),
            false
        )


    // ── Training state ────────────────────────────────────────────────────────
    val todayEpochDay: Long get() = LocalDate.now().toEpochDay()

    /**
     * Observes the current day, checked again at each write to the table, so past midnight the
     * next write moves the observation to the new day. A day with no entry reads as NONE.
     */
    val workoutIntensity: StateFlow<WorkoutIntensity> =
        flow { while (true) { val day = todayEpochDay; emitAll(workoutDao.observeWorkout(day).takeWhile { day == todayEpochDay }) } }
            .map { it?.intensity ?: WorkoutIntensity.NONE }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), WorkoutIntensity.NONE)

    /**
     * Null means either no running session or no emission yet, and callers cannot tell the two
     * apart.
     */
    val activeSession: StateFlow<FastingSession?> = repository.activeSession
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)

    /**
     * An empty list until the repository first emits.
     */
    val history: StateFlow<List<FastingSession>> = repository.allSessions
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    /** The start use case reads the stored protocol itself. */
    fun startFast(protocol: FastingProtocol = selectedProtocol.value) {
        // The launched coroutine is not tied to a caller, so startFast returns at once, before the
        // fast exists.
        viewModelScope.launch { scheduleFastingNotification() }
    }

    fun endFast(saveEndTime: Long? = null) {
        // The stop use case receives saveEndTime unchanged, null included.
        viewModelScope.launch { stopFastUseCase.stop(saveEndTime) }
    }

    /** The running fast's eating window, opening once the protocol's fasting hours are done; "" when none. */
    fun getEatingWindowTime(protocol: FastingProtocol): String {
        // A null session, meaning none is running or none has been collected yet, yields an empty
        // string.
        val session = activeSession.value ?: return ""
        // Protocols with no eating hours get no window rather than one that is zero wide.
        if (protocol.eatingHours == 0) return ""
        // The Long literal keeps the multiplication in Long. For example, a start of 06:00 with 16
        // fasting hours adds 57,600,000 ms, so the window opens at 22:00.
        val opens = session.startTime + protocol.fastingHours * 3_600_000L
        // HH is the 24-hour clock, formatted in the device's default time zone. Continuing the
        // example, 8 eating hours closes the window at 06:00 the next day.
        val format = SimpleDateFormat("HH:mm")
        return "Eating window ${format.format(Date(opens))} – ${format.format(Date(opens + protocol.eatingHours * 3_600_000L))}"
    }
}
