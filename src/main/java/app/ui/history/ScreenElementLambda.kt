/*
 * Renders small history UI elements, or for other kinds performs one step of a coroutine-context
 * comparison. Kinds 0 to 3 draw a completed badge, a protocol line, a workout intensity label or a
 * snackbar host from source. Any other kind acts as a fold step over a flow collector's context.
 * In that case a is the running count, b is the current context element, and the returned value is
 * the new count.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "DEPRECATION_ERROR")
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package app.ui.history

import androidx.compose.material3.Badge
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import com.solronor.zenfast.domain.model.FastingProtocol
import com.solronor.zenfast.domain.model.FastingSession
import com.solronor.zenfast.domain.model.WorkoutIntensity
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.JobSupport
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlinx.coroutines.internal.ScopeCoroutine

internal class ScreenElementLambda(
    private val source: Any,
    private val kind: Int,
) {
    @Composable
    operator fun invoke(a: Any?, b: Any?): Any {
        when (kind) {
            // Sessions that are not completed draw nothing.
            0 -> if ((source as FastingSession).isCompleted) {
                Badge(
                    containerColor = MaterialTheme.colorScheme.primary,
                    content = HistoryComposables.completedBadgeContent,
                )
            }
            1 -> {
                // The delegated read makes this text recompose when the protocol State changes.
                val protocol by source as State<FastingProtocol>
                Text("${protocol.displayName} · ${protocol.fastingHours}h fast")
            }
            2 -> {
                val intensity = source as WorkoutIntensity
                Text("${intensity.emoji} ${intensity.label}")
            }
            3 -> SnackbarHost(hostState = source as SnackbarHostState)
            else -> {
                // Counts context elements shared with the collector; Int.MIN_VALUE marks a mismatch.
                var count = (a as Number).toInt()
                val element = b as CoroutineContext.Element
                val global = element.key
                val existing = (source as SafeCollector<*>).collectContext[global]
                // For a Job, the emitting job does not have to be the collector's job itself. It
                // only has to descend from it through scope coroutines.
                if (global === Job) {
                    val collectJob = existing as Job?
                    // Walk up through scope coroutines until the collector's job or another job is reached.
                    var context: Job? = element as Job
                    // For example, a ScopeCoroutine whose parent is collectJob reaches it in one
                    // step and passes. A job that is not a ScopeCoroutine stops the loop at once,
                    // so it passes only if it is collectJob itself.
                    while (context != null && context !== collectJob && context is ScopeCoroutine<*>) {
                        context = (context as JobSupport).parentHandle?.parent
                    }
                    // A failed check throws IllegalStateException with this message.
                    check(context === collectJob) {
                        "Flow invariant is violated:\n" +
                            "\t\tEmission from another coroutine is detected.\n" +
                            "\t\tChild of $context, expected child of $collectJob.\n" +
                            "\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n" +
                            "\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
                    }
                    // If the collector's context holds no job, the walk must end at null, and the
                    // count is left unchanged.
                    return if (collectJob != null) count + 1 else count
                }
                // Any other element must be the same instance as the collector's. For example,
                // count 2 with a matching element returns 3, while any mismatch returns
                // Int.MIN_VALUE.
                return if (element !== existing) Int.MIN_VALUE else count + 1
            }
        }
        // Only the else branch returns a count; every rendering kind falls through to Unit.
        return Unit
    }
}
