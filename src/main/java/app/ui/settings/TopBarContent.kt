package app.ui.settings

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TopBarContent(onBack: () -> Unit) {
    TopAppBar(title = { Text("Settings") }, navigationIcon = { IconButton(onClick = onBack) { BackIcon() } })
}
