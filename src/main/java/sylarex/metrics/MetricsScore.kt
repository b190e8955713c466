package sylarex.metrics

/** A score and its adjustment (written from its caller, totalScore). */
class MetricsScore(val baseScore: Int, val adjustment: Adjustment) {
    class Adjustment(val value: Int)
}
