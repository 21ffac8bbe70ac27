/*
 * Lays out the protocol step as a padded, full-size lazy column with 12 dp between rows, and hands
 * the rows to OnboardingListBuilder with kind 0.
 */
package app.onboarding

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.solronor.zenfast.domain.model.FastingProtocol

@Composable
internal fun ProtocolStepContent(padding: PaddingValues, protocols: Array<FastingProtocol>, selectedIndex: MutableIntState, viewModel: OnboardingViewModel, onProtocolSelected: () -> Unit) {
    LazyColumn(modifier = Modifier
        .fillMaxSize()
        .padding(padding), contentPadding = PaddingValues(horizontal = 24.dp, vertical = 24.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        // Kind 0 selects the list branch, a header and then one row per protocol. The argument
        // order must match the casts made there.
        OnboardingListBuilder(0, protocols, selectedIndex, viewModel, onProtocolSelected).build(this)
    }
}
