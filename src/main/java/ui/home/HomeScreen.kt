/*
 * Draws the home screen of a fasting timer from the state flows of a view model, with a clock that
 * ticks once a second so that every value derived from elapsed time is recomputed on each tick.
 * HomeScreen turns that elapsed time into ring progress, a phase label, an autophagy level and a
 * 0..100 score. The score is nonzero only while a session is active with notificationsEnabled set,
 * and it selects the banner, the score badge or the locked card, the bullseye and the stage label.
 * Each change of the score is passed back through viewModel.schedule. The composables below
 * HomeScreen hold no state of their own; they draw the values and call the callbacks they are
 * given, and formatDuration renders the elapsed and remaining times.
 */
package ui.home

import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.Spring
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.compose.runtime.collectAsState

import autophagy.AutophagyLevel

import com.solronor.zenfast.domain.model.FastingProtocol
import com.solronor.zenfast.domain.model.WorkoutIntensity

import kotlinx.coroutines.delay

import java.util.concurrent.TimeUnit

/**
 * Root composable of the screen: navigation goes out only through the four callbacks, and fasting
 * actions go through the view model, which Hilt provides by default.
 */
@Composable
fun HomeScreen(
    onNavigateHistory: () -> Unit,
    onNavigateSettings: () -> Unit,
    onNavigatePaywall: () -> Unit,
    onNavigateCorrelation: () -> Unit,
    viewModel: HomeViewModel = hiltViewModel()
) {
    // Each collectAsState subscribes for as long as the screen is composed, and every emission
    // recomposes any reader further down.
    val activeSession by viewModel.activeSession.collectAsState()
    val history by viewModel.history.collectAsState()
    val selectedProtocol by viewModel.selectedProtocol.collectAsState()
    val notificationsEnabled by viewModel.notificationsEnabled.collectAsState()
    val dailyGoal by viewModel.dailyGoal.collectAsState()
    val workoutIntensity by viewModel.workoutIntensity.collectAsState()
    val remindersEnabled by viewModel.remindersEnabled.collectAsState()

    // Kept as a long state holder, so each write re-runs all the time-derived calculations below
    // and the timer text advances.
    val currentTime = remember { mutableLongStateOf(System.currentTimeMillis()) }

    // Keyed on activeSession: a started or ended session cancels the loop and starts a new one,
    // which refreshes the time at once rather than on the next tick. The loop keeps ticking even
    // with no session, and it is cancelled only when the key changes or the screen leaves
    // composition.
    LaunchedEffect(activeSession) {
        while (true) {
            currentTime.longValue = System.currentTimeMillis()
            delay(1000)
        }
    }

    // activeSession is a delegated property, so Kotlin cannot smart-cast it after the null check;
    // each read uses !! instead. With no session, elapsed time stays 0.
    val elapsedMs = if (activeSession != null) currentTime.longValue - activeSession!!.startTime else 0L
    // Fraction of the protocol target reached, clamped so an overrun still gives a full ring.
    // Example: 8 h elapsed with a 16 h target gives 0.5, which the ring draws as a 180° sweep.
    val ringProgress = if (activeSession != null) (elapsedMs.toFloat() / activeSession!!.protocol.targetMillis).coerceIn(0f, 1f) else 0f
    // The spring has no bounce, so the arc eases to each new one-second value without overshooting
    // past the target or below zero.
    val animatedProgress by animateFloatAsState(
        targetValue = ringProgress,
        animationSpec = spring(dampingRatio = Spring.DampingRatioNoBouncy, stiffness = Spring.StiffnessMediumLow),
        label = "ring"
    )
    val pulseTransition = rememberInfiniteTransition(label = "pulse")
    // Loops forever between 0.65 and 1 over 1.4 s each way. It is only used as a scale, and only
    // while a session is active.
    val pulseAlpha by pulseTransition.animateFloat(
        initialValue = 0.65f, targetValue = 1f,
        animationSpec = infiniteRepeatable(tween(1400, easing = FastOutSlowInEasing), RepeatMode.Reverse),
        label = "pulseAlpha"
    )
    val pulseScale = if (activeSession != null) pulseAlpha else 1f
    val haptic = LocalHapticFeedback.current
    val primary = MaterialTheme.colorScheme.primary
    val onSurfaceVariant = MaterialTheme.colorScheme.onSurfaceVariant

    // Elapsed hours as a float; the phase thresholds, score, bullseye arc and PhaseTimeline all
    // read this single value.
    val hoursElapsed = elapsedMs / 3_600_000f
    // The first matching bound wins. Example: 5 h elapsed fails the < 4 test and passes < 8,
    // giving "Fat Burning". From 16 h onward the else branch applies.
    val (phaseTitle, phaseSubtitle) = if (activeSession != null) {
        when {
            hoursElapsed < 4f -> "Digesting" to "Body processing your last meal"
            hoursElapsed < 8f -> "Fat Burning" to "Glycogen depleted — fat mobilised"
            hoursElapsed < 12f -> "Ketosis Onset" to "Ketone production rising"
            hoursElapsed < 16f -> "Deep Ketosis" to "Peak fat oxidation — you're in the zone"
            else -> "Autophagy" to "Cellular repair in full effect 🌿"
        }
    } else "Ready to fast" to "Tap below to begin your fast"

    // Autophagy score (0..100): only while fasting with the flag on, rising after 14 h, faster for stricter protocols
    val trialStage = if (activeSession != null && notificationsEnabled) {
        // The when lists every protocol constant and has no else branch, so adding a constant
        // stops compilation until it is given a multiplier.
        val protocol = selectedProtocol
        if (hoursElapsed < 14f) 0 else {
            val multiplier = when (protocol) {
                FastingProtocol.IF_16_8, FastingProtocol.CUSTOM -> 1.0f
                FastingProtocol.IF_18_6 -> 1.2f
                FastingProtocol.IF_20_4 -> 1.5f
                FastingProtocol.OMAD -> 2.0f
                FastingProtocol.FIVE_TWO -> 2.5f
            }
            ((hoursElapsed - 14f) * 5f * multiplier).toInt().coerceIn(0, 100)
        }
    } else 0
    // The notificationsEnabled test repeats the one already inside trialStage, so the banner needs
    // a positive score.
    val showTrialBanner = trialStage > 0 && notificationsEnabled

    // Pass score changes on to the view model
    LaunchedEffect(trialStage) {
        // Runs once on first composition and then each time the score changes value, including a
        // drop back to 0 when a session ends. Ticks that leave the score unchanged do not call it
        // again.
        viewModel.schedule(trialStage)
    }

    val autophagyEngine = viewModel.autophagyEngine
    // Converted to hours as a Double, so a screen with no session asks the engine for the level at
    // 0 h.
    val autophagyLevel = autophagyEngine.autophagyLevelFor(elapsedMs.toDouble() / 3_600_000.0)
    // Keyed on the count of whole hours since the epoch, so the calendar lookup runs about once an
    // hour rather than on every one-second tick.
    val currentHour = remember(currentTime.longValue / 3_600_000L) {
        java.util.Calendar.getInstance().get(java.util.Calendar.HOUR_OF_DAY)
    }
    // Chosen from the local hour of day. Example: 13 falls in 12..14 and gives the metabolic
    // window text. Hours 20 to 23 and 0 to 5 fall through to the overnight text.
    val suggestion = when {
        currentHour in 6..11 -> "Morning window — best time to break fast"
        currentHour in 12..14 -> "Peak metabolic window"
        currentHour in 15..19 -> "Start your fast after dinner"
        else -> "Overnight fast in progress — stay strong"
    }

    // The top bar is built by calling HomeScreenContent with the navigation callbacks and then
    // invoking its result with no arguments. The notifications flag is passed as updated state, so
    // the bar reads the latest value.
    Scaffold(
        topBar = {
            HomeScreenContent(0, onNavigateHistory, onNavigateCorrelation, onNavigatePaywall, onNavigateSettings,
                rememberUpdatedState(notificationsEnabled))()
        }
    ) { paddingValues ->
        var trialDismissed by remember { mutableStateOf(false) }

        // SpaceBetween spreads the children, and the two 0.5-weight spacers split any leftover
        // height equally above and below the progress ring.
        Column(
            modifier = Modifier.fillMaxSize().padding(paddingValues).padding(horizontal = 20.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.SpaceBetween
        ) {
            // ── Autophagy Trial Banner ─────────────────────────────────────
            if (showTrialBanner && !trialDismissed) {
                AutophagyTrialBanner(
                    stage = trialStage,
                    onActivate = onNavigatePaywall,
                    onDismiss = { trialDismissed = true }
                )
                Spacer(Modifier.height(8.dp))
            }

            // ── Next Fast Suggestion ──────────────────────────────────────
            Text(
                text = "💡 $suggestion",
                style = MaterialTheme.typography.labelSmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                textAlign = TextAlign.Center,
                modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp)
            )

            // ── Autophagy Score Badge (guarded) ───────────────────────────
            if (notificationsEnabled) {
                // The best score is always passed as the constant 100; only the current score
                // varies.
                AutophagyScoreBadge(score = trialStage, bestScore = 100)
                Spacer(Modifier.height(4.dp))
            } else {
                // With the flag off, the locked card takes the badge's place, and tapping it opens
                // settings rather than the paywall.
                AutophagyLockedCard(onClick = { onNavigateSettings() })
            }

            // ── Autophagy Progress Indicator ──────────────────────────────
            AutophagyLevelIndicator(level = autophagyLevel)

            Spacer(Modifier.weight(0.5f))

            // ── Daily Goal Progress ───────────────────────────────────────
            DailyGoalProgress(current = history.size, goal = dailyGoal)

            // ── Workout Picker ────────────────────────────────────────────
            WorkoutPicker(intensity = workoutIntensity, onSelect = HomeViewModelRefs(0, viewModel))

            // ── Free Trial Banner ─────────────────────────────────────────
            if (!notificationsEnabled && !trialDismissed) {
                FreeTrialBanner(
                    onUpgradeClick = onNavigatePaywall,
                    onDismissClick = { trialDismissed = true }
                )
                Spacer(Modifier.height(12.dp))
            }

            // ── Progress Ring ─────────────────────────────────────────────
            Box(contentAlignment = Alignment.Center, modifier = Modifier.fillMaxWidth()) {
                // The scale applies to the whole canvas, so while fasting the ring grows and
                // shrinks between 65% and 100% of 330 dp in step with pulseAlpha.
                Canvas(modifier = Modifier.size(330.dp).scale(pulseScale)) {
                    val stroke = 26.dp.toPx()
                    // The arc's bounds are inset by half the 26 dp stroke on each side, so the
                    // thick round-capped stroke stays inside the canvas.
                    val arcSize = Size(size.width - stroke, size.height - stroke)
                    drawArc(primary.copy(alpha = 0.07f), 0f, 360f, false,
                        topLeft = Offset(stroke / 2, stroke / 2), size = arcSize,
                        style = Stroke(width = 18.dp.toPx(), cap = StrokeCap.Round))
                    // The arc starts at -90°, which is the top, and sweeps clockwise in proportion
                    // to the animated progress. The sweep gradient fades from 55% alpha to full
                    // primary.
                    drawArc(
                        brush = Brush.sweepGradient(listOf(primary.copy(alpha = 0.55f), primary)),
                        startAngle = -90f, sweepAngle = 360f * animatedProgress, useCenter = false,
                        topLeft = Offset(stroke / 2, stroke / 2), size = arcSize,
                        style = Stroke(width = stroke, cap = StrokeCap.Round)
                    )
                }
                Surface(
                    shape = RoundedCornerShape(32.dp),
                    color = MaterialTheme.colorScheme.surface.copy(alpha = 0.85f),
                    tonalElevation = 6.dp,
                    modifier = Modifier.padding(horizontal = 40.dp)
                ) {
                    Column(
                        modifier = Modifier.fillMaxWidth().padding(horizontal = 28.dp, vertical = 36.dp),
                        horizontalAlignment = Alignment.CenterHorizontally,
                        verticalArrangement = Arrangement.Center
                    ) {
                        // Autophagy bullseye when premium
                        if (activeSession != null) {
                            if (notificationsEnabled) {
                                // Created only inside this branch, so the glow animation exists
                                // only while a session is active with the flag on.
                                val stagePulse = rememberInfiniteTransition(label = "stageGlow")
                                val glowAlpha by stagePulse.animateFloat(
                                    initialValue = 0.4f, targetValue = 1f,
                                    animationSpec = infiniteRepeatable(tween(1000), RepeatMode.Reverse),
                                    label = "glow"
                                )
                                // True from 14 h onward, the same hour at which the score starts
                                // to rise, so the filled outer halo appears together with the
                                // first score point.
                                val isGenerating = hoursElapsed >= 14f
                                // trialStage is the 0..100 score, read in thirds: tertiary for
                                // scores 1 to 66, primary from 67 upward.
                                val stageColor = when (trialStage) {
                                    0 -> MaterialTheme.colorScheme.onSurfaceVariant
                                    in 1..33 -> MaterialTheme.colorScheme.tertiary
                                    in 34..66 -> MaterialTheme.colorScheme.tertiary
                                    else -> MaterialTheme.colorScheme.primary
                                }
                                Canvas(modifier = Modifier.size(32.dp)) {
                                    // The radii add 14, 9 and 4 dp to half the 32 dp canvas,
                                    // giving 30, 25 and 20 dp. The rings therefore reach past the
                                    // canvas edge and overlap the neighbouring content.
                                    val outerR = size.minDimension / 2f + 14.dp.toPx()
                                    val midR = size.minDimension / 2f + 9.dp.toPx()
                                    val innerR = size.minDimension / 2f + 4.dp.toPx()

                                    if (isGenerating) {
                                        drawCircle(color = stageColor.copy(alpha = 0.35f), radius = outerR, center = center)
                                    }

                                    drawCircle(
                                        color = if (trialStage > 0) stageColor else onSurfaceVariant.copy(alpha = 0.15f),
                                        radius = outerR,
                                        center = center,
                                        style = Stroke(1.5.dp.toPx(), cap = StrokeCap.Round)
                                    )

                                    val arcStart = -90f
                                    // The arc fills over the first 16 h and then stays full.
                                    // Example: 12 h gives 12/16 × 360 = 270°.
                                    val arcSweep = (hoursElapsed.coerceAtMost(16f) / 16f) * 360f
                                    drawArc(
                                        color = stageColor.copy(alpha = 0.6f),
                                        startAngle = arcStart, sweepAngle = arcSweep, useCenter = false,
                                        topLeft = center.run { androidx.compose.ui.geometry.Offset(x - midR, y - midR) },
                                        size = Size(midR * 2, midR * 2),
                                        style = Stroke(1.dp.toPx(), cap = StrokeCap.Round)
                                    )

                                    // The inner ring's alpha follows the glow between 0.1 and 0.25
                                    // once the score is positive; before that it is a faint fixed
                                    // ring.
                                    drawCircle(
                                        color = if (trialStage > 0) stageColor.copy(alpha = glowAlpha * 0.25f) else onSurfaceVariant.copy(alpha = 0.15f),
                                        radius = innerR, center = center,
                                        style = Stroke(1.dp.toPx(), cap = StrokeCap.Round)
                                    )
                                }
                            } else {
                                // Without the flag, a grey track and a grey arc show the same
                                // 16-hour fill, with no halo and no glow.
                                Canvas(modifier = Modifier.size(28.dp)) {
                                    val pTrackR = size.minDimension / 2f + 12.dp.toPx()
                                    drawCircle(onSurfaceVariant.copy(alpha = 0.20f), pTrackR, center, style = Stroke(1.5.dp.toPx()))
                                    val arcSweep = (hoursElapsed.coerceAtMost(16f) / 16f) * 360f
                                    drawArc(onSurfaceVariant.copy(alpha = 0.40f), -90f, arcSweep, false,
                                        topLeft = androidx.compose.ui.geometry.Offset(center.x - pTrackR, center.y - pTrackR),
                                        size = Size(pTrackR * 2, pTrackR * 2),
                                        style = Stroke(1.2.dp.toPx(), cap = StrokeCap.Round))
                                }
                            }
                            Spacer(Modifier.height(6.dp))
                        }

                        // Stage-colored label above timer
                        if (activeSession != null && notificationsEnabled && trialStage > 0) {
                            // Same score mapping as the bullseye colour: the 0..100 score in thirds,
                            // so 67 and above read as maximum.
                            Text(
                                text = when (trialStage) { in 1..33 -> "⚡ Autophagy Starting"; in 34..66 -> "🔋 Deep Autophagy"; else -> "✨ Max Autophagy" },
                                style = MaterialTheme.typography.labelSmall,
                                color = when (trialStage) { in 1..33 -> MaterialTheme.colorScheme.tertiary; in 34..66 -> MaterialTheme.colorScheme.tertiary; else -> MaterialTheme.colorScheme.primary },
                                textAlign = TextAlign.Center, fontWeight = FontWeight.SemiBold
                            )
                            Spacer(Modifier.height(4.dp))
                        }

                        // Shows hours:minutes:seconds of the current fast, or the ready text with
                        // no session. It is kept to one line so large hour counts are cut off with
                        // an ellipsis rather than wrapping.
                        Text(
                            text = if (activeSession == null) "Ready to fast" else formatDuration(elapsedMs),
                            style = MaterialTheme.typography.displaySmall,
                            fontWeight = FontWeight.ExtraBold,
                            color = if (activeSession == null) onSurfaceVariant else MaterialTheme.colorScheme.primary,
                            textAlign = TextAlign.Center, maxLines = 1, overflow = TextOverflow.Ellipsis
                        )
                        Spacer(Modifier.height(6.dp))
                        Text(text = phaseTitle, style = MaterialTheme.typography.labelLarge,
                            color = onSurfaceVariant, textAlign = TextAlign.Center, maxLines = 1, overflow = TextOverflow.Ellipsis)
                        Spacer(Modifier.height(4.dp))
                        if (activeSession != null) {
                            // Clamped at 0 so an overrun never shows a negative time. Once
                            // ringProgress hits 1, the text switches to the goal message anyway.
                            val remaining = maxOf(0L, activeSession!!.protocol.targetMillis - elapsedMs)
                            Text(
                                text = if (ringProgress < 1f) "${formatDuration(remaining)} left · $phaseSubtitle" else "🎉 Goal reached!",
                                style = MaterialTheme.typography.bodySmall,
                                color = onSurfaceVariant.copy(alpha = 0.7f),
                                textAlign = TextAlign.Center, maxLines = 2, overflow = TextOverflow.Ellipsis
                            )
                        }
                    }
                }
            }

            Spacer(Modifier.weight(0.5f))

            PhaseTimeline(elapsedHours = hoursElapsed)
            Spacer(Modifier.height(8.dp))

            if (activeSession != null) {
                // Asks the view model for the eating-window text on every recomposition, which
                // means every tick; an empty string hides the line and its spacer.
                val eatingTime = viewModel.getEatingWindowTime(selectedProtocol)
                if (eatingTime.isNotEmpty()) {
                    Text(eatingTime, style = MaterialTheme.typography.bodyMedium, color = onSurfaceVariant,
                        textAlign = TextAlign.Center, modifier = Modifier.fillMaxWidth().padding(vertical = 6.dp))
                    Spacer(Modifier.height(6.dp))
                }
            }

            Text(text = "Body at 18.5 hours of being fed.", style = MaterialTheme.typography.labelSmall,
                color = onSurfaceVariant.copy(alpha = 0.35f), textAlign = TextAlign.Center)
            Spacer(Modifier.height(14.dp))

            Spacer(Modifier.height(16.dp))

            // ── Feeding Window + Action Buttons ──────────────────────────────
            HomeActions(
                activeSession = activeSession,
                selectedProtocol = selectedProtocol,
                notificationsEnabled = notificationsEnabled,
                remindersEnabled = remindersEnabled,
                viewModel = viewModel,
                onStart = { haptic.performHapticFeedback(HapticFeedbackType.LongPress); viewModel.startFast(selectedProtocol) },
                onEnd = { haptic.performHapticFeedback(HapticFeedbackType.LongPress); viewModel.endFast(saveEndTime = null) }
            )

            Spacer(Modifier.height(16.dp))
        }
    }
}

/**
 * Draws the level's title, its percentage and its description in the level's own colour, with a
 * bar showing its share.
 */
@Composable
fun AutophagyLevelIndicator(level: AutophagyLevel) {
    val levelColor = Color(level.color)
    val onSurfaceVariant = MaterialTheme.colorScheme.onSurfaceVariant
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(6.dp)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = level.title,
                color = levelColor,
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.titleSmall
            )
            Text(
                text = "${level.percent}%",
                color = levelColor,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.labelMedium
            )
        }
        // Progress bar: muted track with the level's share filled in its color
        Canvas(modifier = Modifier.fillMaxWidth().height(8.dp)) {
            val radius = CornerRadius(size.height / 2f)
            drawRoundRect(onSurfaceVariant.copy(alpha = 0.15f), cornerRadius = radius)
            // The fill's width is the level's percent of the full width. Example: 40% on a 300 px
            // bar fills 120 px. The corner radius is half the height, so both layers have round
            // ends.
            drawRoundRect(levelColor, size = Size(size.width * level.percent / 100f, size.height), cornerRadius = radius)
        }
        Text(
            text = level.description,
            color = onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall
        )
    }
}

/**
 * The whole card is the click target, so a tap anywhere on it runs onClick.
 */
@Composable
fun AutophagyLockedCard(onClick: () -> Unit) {
    val onSurfaceVariant = MaterialTheme.colorScheme.onSurfaceVariant
    Surface(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick),
        shape = RoundedCornerShape(12.dp),
        color = onSurfaceVariant.copy(alpha = 0.08f),
        tonalElevation = 0.dp
    ) {
        Text(
            text = "🔒 Autophagy score — tap to unlock",
            style = MaterialTheme.typography.bodySmall,
            color = onSurfaceVariant,
            textAlign = TextAlign.Center,
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp)
        )
    }
}

/**
 * Shows both numbers as given and clamps or checks neither of them.
 */
@Composable
fun AutophagyScoreBadge(score: Int, bestScore: Int) {
    val tertiary = MaterialTheme.colorScheme.tertiary
    Surface(
        shape = MaterialTheme.shapes.medium,
        color = tertiary.copy(alpha = 0.15f),
        tonalElevation = 0.dp
    ) {
        Text(
            text = "Autophagy $score · Best $bestScore",
            style = MaterialTheme.typography.labelMedium,
            fontWeight = FontWeight.SemiBold,
            color = tertiary,
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 6.dp)
        )
    }
}

/**
 * The label takes weight 1, so it fills the row and pushes both buttons to the end; each button
 * only forwards its own callback.
 */
@Composable
fun FreeTrialBanner(onUpgradeClick: () -> Unit, onDismissClick: () -> Unit) {
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(12.dp),
        color = MaterialTheme.colorScheme.primaryContainer.copy(alpha = 0.4f),
        tonalElevation = 0.dp
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "Try Pro free",
                style = MaterialTheme.typography.bodyMedium,
                modifier = Modifier.weight(1f)
            )
            TextButton(onClick = onUpgradeClick) { Text("Upgrade") }
            TextButton(onClick = onDismissClick) { Text("Dismiss") }
        }
    }
}

/**
 * Draws one chip per WorkoutIntensity constant in declaration order, labelled with its name. A
 * chip is selected when its constant equals intensity, so the highlight moves only after the
 * caller passes in a new value.
 */
@Composable
fun WorkoutPicker(intensity: WorkoutIntensity, onSelect: (WorkoutIntensity) -> Unit) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        Text(
            text = "Today's workout",
            style = MaterialTheme.typography.labelSmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant
        )
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            WorkoutIntensity.entries.forEach { option ->
                FilterChip(
                    selected = intensity == option,
                    onClick = { onSelect(option) },
                    label = { Text(option.name) }
                )
            }
        }
    }
}

/**
 * Hours are not wrapped at 24, while minutes and seconds are taken modulo 60. Example: 3,725,000
 * ms gives 1 h, 2 min and 5 s, which formats as "01:02:05", and 26 h formats as "26:00:00".
 */
fun formatDuration(ms: Long): String {
    val hours = TimeUnit.MILLISECONDS.toHours(ms)
    val minutes = TimeUnit.MILLISECONDS.toMinutes(ms) % 60
    val seconds = TimeUnit.MILLISECONDS.toSeconds(ms) % 60
    return String.format("%02d:%02d:%02d", hours, minutes, seconds)
}
