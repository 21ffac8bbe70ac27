package ui.home

import androidx.compose.runtime.MutableLongState
import kotlinx.coroutines.delay

/** Updates the given state with current epoch milliseconds every second. */
private class LongStateTicker(private val s: MutableLongState) {
    suspend fun invoke() {
        // The first wait keeps the prior value for one second. Only cancellation of the coroutine
        // ends the loop.
        delay(1000)
        while (true) {
            s.longValue = System.currentTimeMillis()
            delay(1000)
        }
    }
}
