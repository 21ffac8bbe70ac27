/*
 * Aggregate figures for display: the insights, an optional best protocol, mood and energy
 * averages, the longest and average hours, and how many fasts were rated.
 */
package insights

data class InsightsSummary(
    val insights: List<Insight>,
    val bestProtocol: String?,
    val averageMood: Float,
    val averageEnergy: Float,
    val ratedCount: Int,
    val longestHours: Float,
    val averageHours: Float,
)
