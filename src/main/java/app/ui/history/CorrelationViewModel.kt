package app.ui.history

import android.content.Context
import androidx.health.connect.client.HealthConnectClient
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.constraints.InsightsFlow
import app.health.HealthDataRepository
import com.solronor.zenfast.data.db.FastingSessionDao
import com.solronor.zenfast.domain.model.CorrelationState
import com.solronor.zenfast.domain.model.FastingSession
import insights.InsightsSummary
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import storage.FastingRepository

/** The stored sessions with their weekly bars, insights and streak, and the Health Connect figures. */
class CorrelationViewModel(
    repository: FastingRepository,
    sessionDao: FastingSessionDao,
    private val healthDataRepository: HealthDataRepository,
    private val context: Context,
) : ViewModel() {

    val zoneClassifier = ZoneClassifier()

    val healthData: StateFlow<List<FastingSession>> = repository.allSessions
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    val correlationData: StateFlow<List<DayBar>> = flow<List<DayBar>> { repository.allSessions.collect(InsightsFlow(2, this, this@CorrelationViewModel)) }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    val insights: StateFlow<InsightsSummary?> = flow<InsightsSummary> { sessionDao.observeAllSessions().collect(InsightsFlow(1, this, null)) }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)

    val streak: StateFlow<Int> = flow<Int> { repository.allSessions.collect(InsightsFlow(3, this, null)) }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), 0)

    private val state = MutableStateFlow<CorrelationState>(CorrelationState.Loading)
    val correlationState: StateFlow<CorrelationState> = state

    init {
        viewModelScope.launch { loadCorrelations() }
    }

    suspend fun loadCorrelations() {
        if (HealthConnectClient.getSdkStatus(context) != HealthConnectClient.SDK_AVAILABLE) {
            state.value = CorrelationState.NotAvailable
        } else if (!healthDataRepository.hasPermissions()) {
            state.value = CorrelationState.NeedsPermission
        } else {
            state.value = CorrelationState.Loading
            state.value = CorrelationState.Success(healthDataRepository.readCorrelationData())
        }
    }

    fun onPermissionsResult(granted: Set<String>) {
        if (granted.containsAll(HealthDataRepository.REQUIRED_PERMISSIONS)) viewModelScope.launch { loadCorrelations() }
        else state.value = CorrelationState.NeedsPermission
    }
}
