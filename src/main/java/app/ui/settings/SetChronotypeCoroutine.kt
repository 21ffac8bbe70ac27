/*
 * Saves a chronotype by handing a ChronotypeBlock to DataStore's edit, which suspends until the
 * write is done.
 */
package app.ui.settings

import androidx.datastore.preferences.core.edit
import com.solronor.zenfast.domain.model.Chronotype
import settings.ChronotypeBlock
import settings.dataStore

suspend fun setChronotypeCoroutine(viewModel: SettingsViewModel, chronotype: Chronotype) {
    viewModel.prefs.context.dataStore.edit(ChronotypeBlock(chronotype, null))
}
