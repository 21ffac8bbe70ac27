/*
 * One insight ready to display: a progress value and three strings that are already formatted.
 */
package insights

data class Insight(val progress: Float, val title: String, val value: String, val description: String)
