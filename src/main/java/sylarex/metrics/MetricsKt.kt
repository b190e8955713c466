package sylarex.metrics

/**
 * Returns the sum of the base score and the adjustment's value.
 */
public fun MetricsScore.totalScore(): Int = this.baseScore + this.adjustment.value
