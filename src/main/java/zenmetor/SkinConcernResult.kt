/*
 * Builds the display model of one concern from a SkinMetric. The score and bitmap pass through
 * unchanged. The title, the rating subtitle and the description come from that concern's own
 * string ids.
 */
package zenmetor

import android.graphics.Bitmap
import app.resources7.StringIds

/**
 * A concern of a result as the screens show it: its analysed image, texts and legend.
 */
data class SkinConcernResult(
    val concernType: AnalysisConcern,
    val score: Int,
    val image: Bitmap?,
    val titleRes: Int,
    val subtitleRes: Int,
    val descriptionRes: Int,
) {
    /** The legend drawn over the image is the concern's own. */
    val legendItems: AnalysisConcern get() = concernType

    companion object {
        /**
         * Exhaustive over AnalysisConcern. The branches differ only in their string ids, so a new
         * concern needs a title id, three rating ids and a description id.
         */
        fun from(metric: SkinMetric): SkinConcernResult = when (metric.concern) {
            AnalysisConcern.WRINKLES -> SkinConcernResult(
                metric.concern, metric.score, metric.bitmap, StringIds.skin_concern_wrinkles,
                rating(metric.score, StringIds.skin_concern_wrinkles_result_good, StringIds.skin_concern_wrinkles_result_medium, StringIds.skin_concern_wrinkles_result_poor),
                StringIds.skin_convern_wrinkles_description,
            )
            AnalysisConcern.HYDRATION -> SkinConcernResult(
                metric.concern, metric.score, metric.bitmap, StringIds.skin_concern_hydration,
                rating(metric.score, StringIds.skin_concern_hydration_result_good, StringIds.skin_concern_hydration_result_medium, StringIds.skin_concern_hydration_result_poor),
                StringIds.skin_convern_hydration_description,
            )
            AnalysisConcern.OILINESS -> SkinConcernResult(
                metric.concern, metric.score, metric.bitmap, StringIds.skin_concern_oiliness,
                rating(metric.score, StringIds.skin_concern_oiliness_result_good, StringIds.skin_concern_oiliness_result_medium, StringIds.skin_concern_oiliness_result_poor),
                StringIds.skin_convern_oiliness_description,
            )
        }

        /** The SDK scores a concern from 0 to 100, higher being better. */
        private fun rating(score: Int, good: Int, medium: Int, poor: Int) = when {
            // The bands are 67 and above for good, 34 to 66 for medium, and everything else for
            // poor. For example, 67 is good, 66 is medium and 33 is poor. Scores outside 0 to 100
            // fall into the nearest end band.
            score >= 67 -> good
            score >= 34 -> medium
            else -> poor
        }
    }
}
