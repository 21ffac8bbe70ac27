/*
 * Shows a rounded banner with the autophagy score, a button that calls onActivate and an icon
 * button that calls onDismiss. What either action does is up to the caller.
 */
package ui.home

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun AutophagyTrialBanner(stage: Int, onActivate: () -> Unit, onDismiss: () -> Unit) {
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(12.dp),
        color = MaterialTheme.colorScheme.primaryContainer
    ) {
        Row(Modifier.padding(horizontal = 16.dp, vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) lets the text take all the free width, which pushes both buttons to the
            // end of the row.
            Text("Autophagy score $stage", Modifier.weight(1f), style = MaterialTheme.typography.bodyMedium)
            Button(onClick = onActivate, content = UnlockTextLambda)
            IconButton(onClick = onDismiss, content = DismissIconLambda)
        }
    }
}
