/*
 * Holds one concern's score and its optional bitmap; create just calls the constructor with the
 * same arguments, so the two can be used interchangeably.
 */
package zenmetor

import android.graphics.Bitmap

/** One concern of an analysis result: its score and its analysed image. */
data class SkinMetric(
    val concern: AnalysisConcern,
    val score: Int,
    val bitmap: Bitmap?,
) {
    companion object {
        fun create(concern: AnalysisConcern, score: Int, bitmap: Bitmap?) = SkinMetric(concern, score, bitmap)
    }
}
