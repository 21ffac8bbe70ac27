package app.ui.history

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** The Health Connect card while its read permissions are missing. */
@Composable
fun HomeScreenComposables(onRequestPermissions: () -> Unit) {
    Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text("Connect Health Connect", style = MaterialTheme.typography.titleSmall)
        Text("See how your weight, sleep and steps follow your fasts.", style = MaterialTheme.typography.bodySmall)
        Button(onClick = onRequestPermissions) { Text("Grant access") }
    }
}
