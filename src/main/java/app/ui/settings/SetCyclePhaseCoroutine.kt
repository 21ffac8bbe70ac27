/*
 * Saves a cycle phase by handing a CyclePhaseBlock to DataStore's edit, which suspends until the
 * write is done.
 */
package app.ui.settings

import androidx.datastore.preferences.core.edit
import com.solronor.zenfast.domain.model.CyclePhase
import settings.CyclePhaseBlock
import settings.dataStore

suspend fun setCyclePhaseCoroutine(viewModel: SettingsViewModel, phase: CyclePhase) {
    viewModel.prefs.context.dataStore.edit(CyclePhaseBlock(phase, null))
}
