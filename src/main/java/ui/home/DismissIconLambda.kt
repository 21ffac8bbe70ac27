/*
 * Holds a composable that draws a 16 dp Close icon described as Dismiss.
 */
package ui.home

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The tint is read from MaterialTheme when the lambda runs, so it follows whichever theme encloses
 * the call site and uses the color meant for content on a primaryContainer surface.
 */
internal val DismissIconLambda: @Composable () -> Unit = {
                        Icon(
                            Icons.Default.Close,
                            "Dismiss",
                            Modifier.size(16.dp),
                            tint = MaterialTheme.colorScheme.onPrimaryContainer
                        )
                    }
