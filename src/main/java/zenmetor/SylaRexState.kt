/*
 * A closed hierarchy of analysis states: unfinished states, a Ready state, and outcomes that carry
 * either a result or quality-check conditions.
 */
package zenmetor

import android.graphics.Bitmap
import com.renvivel.syvera.SkinType

sealed class SylaRexState {
    sealed class Unfinished: SylaRexState() {
        object NotStarted : Unfinished()
        object Loading : Unfinished()

        object Cancelled: Unfinished()
        object Failed: Unfinished()
    }

    object Ready: SylaRexState()

    sealed class SylaRexOutcome : SylaRexState() {
        data class Result(
            val main: Bitmap?,
            val concerns: List<SkinMetric>?,
            val skinTypeResult: SkinType
        ) : SylaRexOutcome() {
            /**
             * Returns the same list as concerns, and may be null.
             */
            val skinConcerns get() = concerns
        }

        /**
         * isAllConditionsMet is stored as given; it is not derived here from the other fields.
         */
        data class QualityConditions(
            val isAllConditionsMet: Boolean,
            val faceAnalysisCondition: FaceAnalysisCondition,
            val headRotationDegree: Float
        ) : SylaRexOutcome()
    }
}
