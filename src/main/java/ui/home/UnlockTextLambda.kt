/*
 * Holds a composable that renders semi-bold Unlock text. Its RowScope receiver means it can only
 * run inside a Row-scoped slot, such as button content.
 */
package ui.home

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

internal val UnlockTextLambda: @Composable RowScope.() -> Unit = {
                        Text("Unlock", fontWeight = FontWeight.SemiBold)
                    }
