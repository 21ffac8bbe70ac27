/*
 * Reveals items one by one, raising animatedIndex to the count of shown items after a growing
 * delay.
 */
package app.onboarding

import androidx.compose.runtime.MutableIntState
import com.solronor.zenfast.domain.model.FastingProtocol
import kotlinx.coroutines.delay

/** Animate item appearance with staggered delay. */
internal suspend fun staggeredIndexAnimation(
    protocols: Array<FastingProtocol>,
    animatedIndex: MutableIntState
) {
    // The delays add up. For three items the index becomes 1 at 0 ms, 2 at 80 ms and 3 at 240 ms.
    // An empty array leaves animatedIndex unchanged.
    for (index in protocols.indices) {
        delay(index * 80L)
        animatedIndex.intValue = index + 1
    }
}
