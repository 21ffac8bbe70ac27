/*
 * Builds a DrawScope lambda that draws a faint rounded track across the full area, then a rounded
 * fill whose width follows progress.percent.
 */
package ui.home

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import calculators.ProgressState

/**
 * The corner radius is half the bar height, so both shapes have semicircular ends. Percent is read
 * against a scale of 100: 50 on a 200 px bar fills 100 px.
 */
internal fun ProgressBarDrawLambda(trackColor: Color, progress: ProgressState, progressColor: Color):
        DrawScope.() -> Unit = {
    val barHeight = size.height
    val radius = CornerRadius(barHeight / 2, barHeight / 2)
    // Draw track
    drawRoundRect(
        color = trackColor.copy(alpha = 0.2f),
        cornerRadius = radius
    )
    // Draw progress
    val progressWidth = (progress.percent / 100f) * size.width
    if (progressWidth > 0) {
        // Only drawn when the width is positive, so a percent of 0 or less leaves just the track.
        drawRoundRect(
            color = progressColor,
            size = Size(progressWidth, size.height),
            cornerRadius = radius
        )
    }
}
