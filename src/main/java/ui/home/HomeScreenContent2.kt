/*
 * Draws the home screen of a fasting timer as one vertical column: a protocol chip, a heading, a
 * progress ring with timer text, autophagy details, a streak line, workout options, an upgrade
 * banner and a full-width action button. A caller builds HomeScreenContent2 with fixed values and
 * Compose State holders, then calls the instance from a composable, passing scaffold padding.
 * Whether the session is non-null decides most branches: timer or ready text, the autophagy
 * section, the title colour and the button colour. Subscription and trial flags choose the
 * autophagy card, the workout picker and the banner. User actions leave through the constructor
 * lambdas and helper objects built from the view model and haptics.
 */
package ui.home

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.AssistChip
import androidx.compose.material3.AssistChipDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.solronor.zenfast.domain.model.FastingProtocol
import com.solronor.zenfast.domain.model.FastingSession
import com.solronor.zenfast.domain.model.WorkoutIntensity
import autophagy.AutophagyLevel

/**
 * Plain parameters such as elapsedMillis, progressFraction, elapsedHours and stage are fixed for
 * the life of an instance. The State parameters are read each time invoke composes, so a caller
 * must build a new instance to change the plain values.
 */
class HomeScreenContent2(
    private val onClick: () -> Unit,
    private val trialInfo: AutophagyLevel,
    private val onUpgrade: () -> Unit,
    private val subtitle: String,
    private val isCompact: Boolean,
    private val stage: Int,
    private val elapsedHours: Float,
    private val viewModel: HomeViewModel,
    private val protocol: State<FastingProtocol>,
    private val activeColor: Color,
    private val mutedColor: Color,
    private val title: String,
    private val caption: String,
    private val session: State<FastingSession?>,
    private val progress: State<Float>,
    private val strokeWidth: Float,
    private val elapsedMillis: Long,
    private val progressFraction: Float,
    private val isSubscribed: State<Boolean>,
    private val autophagyStage: State<Int>,
    private val streakDays: State<Int>,
    private val workoutIntensity: State<WorkoutIntensity>,
    private val isTrialActive: State<Boolean>,
    private val haptics: HapticFeedback,
) {
    /**
     * The operator form lets a built instance be called like a composable function. paddingValues
     * is applied before the fixed 24 dp horizontal and 8 dp vertical inset.
     */
    @Composable
    operator fun invoke(
        paddingValues: PaddingValues,
    ) {
        // SpaceBetween spreads the children over the full height, so the chip sits at the top and
        // the button at the bottom.
        Column(
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .padding(horizontal = 24.dp, vertical = 8.dp),
        ) {
            // The label joins the protocol's fasting and eating hours with a colon, so a 16 and 8
            // protocol reads "16:8".
            AssistChip(
                onClick = onClick,
                label = { Text(text = "${protocol.value.fastingHours}:${protocol.value.eatingHours}") },
                modifier = Modifier,
                enabled = true,
                leadingIcon = null,
                trailingIcon = null,
                colors = AssistChipDefaults.assistChipColors(),
                elevation = AssistChipDefaults.assistChipElevation(),
            )

            Column(
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The title uses the active colour only while a session exists and the muted
                // colour otherwise.
                Text(
                    text = title,
                    color = if (session.value != null) activeColor else mutedColor,
                    fontWeight = FontWeight.SemiBold,
                    style = MaterialTheme.typography.titleMedium,
                )
                Text(
                    text = caption,
                    color = mutedColor,
                    style = MaterialTheme.typography.bodySmall,
                )
            }

            Box(
                modifier = Modifier.size(260.dp),
                contentAlignment = Alignment.Center,
            ) {
                // remember is keyed on the progress State holder itself, not its value. A new
                // progress value alone does not rebuild the drawer, which is handed the State
                // rather than a number.
                Canvas(
                    modifier = Modifier.fillMaxSize(),
                    onDraw = remember(mutedColor, progress, activeColor, strokeWidth) {
                        ProgressRingDrawer(
                            mutedColor,
                            activeColor,
                            strokeWidth,
                            progress,
                        )
                    }
                )
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // With a session the overlay shows elapsed time, remaining time and a
                    // percentage. Without one it shows a fixed zero clock and "ready".
                    if (session.value != null) {
                        Text(
                            text = formatDuration(elapsedMillis),
                            fontSize = 38.sp,
                            fontWeight = FontWeight.Bold,
                        )
                        Text(
                            text = "elapsed",
                            color = mutedColor,
                            style = MaterialTheme.typography.bodyMedium,
                        )
                        // Time left until the protocol's target, never negative
                        val remainingMillis = (session.value!!.protocol.targetMillis - elapsedMillis)
                            .coerceAtLeast(0L)
                        // For a 16 h target (57,600,000 ms) and 60,000,000 ms elapsed, the
                        // difference is negative and clamps to 0, so the text shows zero
                        // remaining.
                        Spacer(modifier = Modifier.height(6.dp))
                        Text(
                            text = formatDuration(remainingMillis),
                            fontSize = 20.sp,
                            color = mutedColor,
                        )
                        Text(
                            text = "remaining",
                            color = mutedColor,
                            style = MaterialTheme.typography.bodySmall,
                        )
                        Spacer(modifier = Modifier.height(6.dp))
                        // toInt truncates, so a fraction of 0.999 shows "99%". This value comes
                        // from progressFraction, not from the progress State that drives the ring.
                        Text(
                            text = "${(progressFraction * 100).toInt()}%",
                            color = activeColor,
                            fontWeight = FontWeight.Bold,
                            style = MaterialTheme.typography.labelLarge,
                        )
                    } else {
                        Text(
                            text = "00:00:00",
                            fontSize = 38.sp,
                            fontWeight = FontWeight.Bold,
                        )
                        Text(
                            text = "ready",
                            color = mutedColor,
                            style = MaterialTheme.typography.bodyMedium,
                        )
                    }
                }
            }

            // The autophagy section appears only during a session. Subscribers see the indicator
            // built from trialInfo, and everyone else sees the locked card, which calls onUpgrade.
            if (session.value != null) {
                if (isSubscribed.value) {
                    AutophagyLevelIndicator(
                        level = trialInfo,
                    )
                } else {
                    AutophagyLockedCard(
                        onClick = onUpgrade,
                    )
                }
            }

            Text(
                text = subtitle,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontWeight = FontWeight.Medium,
                style = MaterialTheme.typography.bodySmall,
            )

            // isCompact is checked first, so the badge wins even for a subscriber in a session.
            // The when has no else branch, so when neither case matches nothing is drawn here.
            when {
                isCompact -> {
                    AutophagyScoreBadge(stage, autophagyStage.value)
                }
                isSubscribed.value && session.value != null -> {
                    // The countdown is 14 h minus elapsedHours, floored at zero. At 9.5 h it
                    // prints "Autophagy in 4.5h", and from 14 h onward it prints 0.0.
                    // String.format uses the default locale, so the decimal separator can be a
                    // comma.
                    Text(
                        text = String.format(
                            "Autophagy in %.1fh",
                            kotlin.math.max(
                                14f - elapsedHours,
                                0f
                            )
                        ),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
            }

            // Streak Display
            Text(
                text = if (streakDays.value > 0) {
                    "🔥 ${streakDays.value} day streak"
                } else {
                    "Start your streak today"
                },
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.titleMedium,
            )

            // Workout picker is only shown to subscribers
            if (isSubscribed.value) {
                // The picker gets the current intensity and a selection handler built from the
                // view model.
                WorkoutPicker(
                    intensity = workoutIntensity.value,
                    onSelect = HomeViewModelRefs(0, viewModel),
                )
                // The recovery line appears only for HEAVY, so inside this block both when
                // expressions always take their HEAVY branch.
                if (workoutIntensity.value == WorkoutIntensity.HEAVY) {
                    // Heavy workouts shorten the fast (not below 12h) and extend the eating window
                    val fastingHours = when (workoutIntensity.value) {
                        // A 16:8 protocol becomes 14 h fasting and 10 h eating. A 13:11 protocol
                        // is held at the 12 h floor and gets 13 h eating.
                        WorkoutIntensity.HEAVY -> kotlin.math.max(12, protocol.value.fastingHours - 2)
                        else -> protocol.value.fastingHours
                    }
                    val eatingHours = when (workoutIntensity.value) {
                        WorkoutIntensity.HEAVY -> protocol.value.eatingHours + 2
                        else -> protocol.value.eatingHours
                    }
                    Text(
                        text = "Recovery window: ${fastingHours}h fast \u00b7 ${eatingHours}h eating",
                        color = MaterialTheme.colorScheme.tertiary,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
            }

            // Post-trial upgrade banner for Free users
            if (!isSubscribed.value && !isTrialActive.value) {
                // The banner shows only when the user is neither subscribed nor in an active
                // trial. Upgrade reuses onUpgrade, and dismiss goes through a view-model action.
                FreeTrialBanner(
                    onUpgradeClick = onUpgrade,
                    onDismissClick = HomeViewModelAction(0, viewModel),
                )
            }

            // The click handler holds haptics, the view model and the session State. A new handler
            // is constructed on every composition of invoke.
            val onClickButton = FastButtonClick(haptics, viewModel, session)
            Button(
                onClick = onClickButton,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(56.dp),
                shape = MaterialTheme.shapes.large,
                colors = if (session.value != null) {
                    // While a session is running the button takes the theme's error colour as its
                    // container. Otherwise it uses the default button colours.
                    ButtonDefaults.buttonColors(
                        containerColor = MaterialTheme.colorScheme.error,
                    )
                } else {
                    ButtonDefaults.buttonColors()
                },
            ) {
                // FastButtonLabel is built from the session State and then invoked with the
                // button's RowScope receiver to draw the label.
                FastButtonLabel(session)(this)
            }
        }
    }
}
