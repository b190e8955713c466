/*
 * Pairs a base score with a wrapped adjustment value; nothing here combines the two.
 */
package sylarex.metrics

/** A score and its adjustment. */
class MetricsScore(val baseScore: Int, val adjustment: Adjustment) {
    class Adjustment(val value: Int)
}
