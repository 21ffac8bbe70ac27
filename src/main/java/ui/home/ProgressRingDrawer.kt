/*
 * Draws a circular progress ring: a faint full-circle track, then, when progress is positive, an
 * arc over it that starts at twelve o'clock and sweeps clockwise in proportion to the progress
 * state.
 */
package ui.home

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp

internal class ProgressRingDrawer(
    private val trackColor: Color,
    private val progressColor: Color,
    private val progressAlpha: Float,
    private val progress: State<Float>,
) : Function1<DrawScope, Unit> {
    override fun invoke(drawScope: DrawScope) {
        // The arc bounds are inset by half the stroke so the stroke's outer edge meets the canvas
        // edge. For example, with a 40px stroke on a 200px canvas, the oval starts at 20px and is
        // 160px wide.
        val stroke = with(drawScope) { 20.dp.toPx() }
        val inset = stroke / 2
        drawScope.drawArc(
            color = trackColor.copy(alpha = 0.2f),
            startAngle = -90f, sweepAngle = 360f, useCenter = false,
            topLeft = Offset(inset, inset),
            size = Size(drawScope.size.width - stroke, drawScope.size.height - stroke),
            style = Stroke(width = stroke, cap = StrokeCap.Round),
        )
        // Zero or negative progress draws no arc, and 0.25 sweeps 90 degrees to three o'clock.
        if (progress.value > 0f) {
            drawScope.drawArc(
                color = progressColor.copy(alpha = progressAlpha),
                startAngle = -90f, sweepAngle = progress.value * 360f, useCenter = false,
                topLeft = Offset(inset, inset),
                size = Size(drawScope.size.width - stroke, drawScope.size.height - stroke),
                style = Stroke(width = stroke, cap = StrokeCap.Round),
            )
        }
    }
}
