/*
 * Provides the mirrored back-arrow icon, labelled "Back" for accessibility.
 */
package paywall

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

@Composable
internal fun BackIconComposable() {
    // The auto-mirrored arrow flips to point right in right-to-left layouts.
    Icon(
        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
        contentDescription = "Back"
    )
}
