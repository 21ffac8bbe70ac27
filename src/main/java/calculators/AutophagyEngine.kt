package calculators

import autophagy.AutophagyLevel

class AutophagyEngine {
    /** The same phase bounds as the home screen's phase title: 4, 8, 12 and 16 hours. */
    fun autophagyLevelFor(hours: Double): AutophagyLevel = when {
        hours < 4.0 -> AutophagyLevel.DIGESTING
        hours < 8.0 -> AutophagyLevel.FAT_BURNING
        hours < 12.0 -> AutophagyLevel.KETOSIS_ONSET
        hours < 16.0 -> AutophagyLevel.DEEP_KETOSIS
        else -> AutophagyLevel.AUTOPHAGY
    }
}
