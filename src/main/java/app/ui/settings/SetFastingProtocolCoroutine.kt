/*
 * Saves the chosen fasting protocol by handing a FastingProtocolBlock to DataStore's edit, which
 * suspends until the write is done.
 */
package app.ui.settings

import androidx.datastore.preferences.core.edit
import com.solronor.zenfast.domain.model.FastingProtocol
import settings.FastingProtocolBlock
import settings.dataStore

suspend fun setFastingProtocolCoroutine(viewModel: SettingsViewModel, protocol: FastingProtocol) {
    viewModel.prefs.context.dataStore.edit(FastingProtocolBlock(protocol, null))
}
