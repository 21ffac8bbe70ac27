package calculators

import com.solronor.zenfast.domain.model.FastingProtocol
import com.solronor.zenfast.domain.model.FastingSession

class AutophagyCalculator {
    /** 0..100, rising after 14 h, faster for stricter protocols (the home screen's formula). */
    fun score(session: FastingSession): Int {
        val hours = ((session.endTime ?: System.currentTimeMillis()) - session.startTime) / 3_600_000f
        if (hours < 14f) return 0
        val multiplier = when (session.protocol) {
            FastingProtocol.IF_16_8, FastingProtocol.CUSTOM -> 1.0f
            FastingProtocol.IF_18_6 -> 1.2f
            FastingProtocol.IF_20_4 -> 1.5f
            FastingProtocol.OMAD -> 2.0f
            FastingProtocol.FIVE_TWO -> 2.5f
        }
        return ((hours - 14f) * 5f * multiplier).toInt().coerceIn(0, 100)
    }
}
