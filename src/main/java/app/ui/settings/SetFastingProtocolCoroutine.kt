package app.ui.settings

import com.google.android.gms.internal.play_billing.I
import com.solronor.zenfast.domain.model.FastingProtocol
import settings.FastingProtocolBlock
import settings.dataStore

/**
 * Suspends until the write returns; of the view model, only prefs.context is read here.
 */
suspend fun setFastingProtocolCoroutine(viewModel: SettingsViewModel, protocol: FastingProtocol) {
    I.q(viewModel.prefs.context.dataStore, FastingProtocolBlock(protocol, null))
}
