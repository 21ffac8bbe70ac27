package autophagy

/** The five fasting phases, each with its colour (ARGB) and its share of the way to autophagy. */
enum class AutophagyLevel(val title: String, val color: Long, val percent: Int, val description: String) {
    DIGESTING("Digesting", 0xFF90A4AE, 0, "Body processing your last meal"),
    FAT_BURNING("Fat Burning", 0xFFFFA726, 25, "Glycogen depleted — fat mobilised"),
    KETOSIS_ONSET("Ketosis Onset", 0xFF66BB6A, 50, "Ketone production rising"),
    DEEP_KETOSIS("Deep Ketosis", 0xFF26A69A, 75, "Peak fat oxidation — you're in the zone"),
    AUTOPHAGY("Autophagy", 0xFF7E57C2, 100, "Cellular repair in full effect 🌿"),
}
