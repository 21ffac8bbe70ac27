/*
 * Supplies a Java BiFunction that returns the sum of two Doubles.
 */
package app.ui.history

import java.util.function.BiFunction

internal class DoubleSum : BiFunction<Double, Double, Double> {
    override fun apply(acc: Double, value: Double): Double = acc + value
}
