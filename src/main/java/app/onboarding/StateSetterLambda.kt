/*
 * Writes a value into a shared state: kind 0 stores it as a Boolean, and any other kind stores a
 * normalised string.
 */
package app.onboarding

import androidx.compose.runtime.MutableState
import java.util.Locale

class StateSetterLambda(private val state: MutableState<*>, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> (state as MutableState<Any?>).value = value as Boolean
            else -> {
                // Locale.ROOT keeps casing independent of device language, so " ab " ends up as
                // "AB".
                val upper = (value as String).uppercase(Locale.ROOT)
                (state as MutableState<Any?>).value = upper.trim()
            }
        }
    }
}
