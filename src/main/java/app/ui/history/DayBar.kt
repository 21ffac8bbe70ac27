package app.ui.history

/** One day of the weekly chart: its hours fasted and the zone they reached. */
data class DayBar(val label: String, val hoursFasted: Double, val level: DayLevel)

/** A day's fasting zone, with its bar colour (ARGB). */
enum class DayLevel(val colorArgb: Long) {
    NONE(0xFFB0BEC5),
    FAT_BURNING(0xFFFFA726),
    KETOSIS(0xFF66BB6A),
    AUTOPHAGY(0xFF7E57C2),
}

class ZoneClassifier {
    fun zoneFor(hours: Double): DayLevel = when {
        hours < 4.0 -> DayLevel.NONE
        hours < 12.0 -> DayLevel.FAT_BURNING
        hours < 16.0 -> DayLevel.KETOSIS
        else -> DayLevel.AUTOPHAGY
    }
}
