package zenmetor

import android.graphics.Bitmap

sealed class SylaRexState {
    /**
     * Non-terminal states; Cancelled and Failed also fall here, so a new analysis may start from
     * them.
     */
    sealed class Unfinished: SylaRexState() {
        object NotStarted : Unfinished()
        object Loading : Unfinished()

        object Cancelled: Unfinished()
        object Failed: Unfinished()
    }

    object Ready: SylaRexState()

    sealed class SylaRexOutcome : SylaRexState() {
        /**
         * Bitmaps and the concern list may be null when an image is unavailable.
         */
        data class SylaRexResult(
            val main: Bitmap?,
            val concerns: List<Bitmap?>?,
            val skinTypeResult: ConnectionOpener
        ) : SylaRexOutcome()

        /**
         * Quality feedback is an outcome too, so collectors must handle it alongside the final
         * result.
         */
        data class SylaRexQualityConditions(
            val allConditionsMet: Boolean,
            val faceAnalysisCondition: FaceAnalysisCondition,
            val headRotationDegree: Float
        ) : SylaRexOutcome()
    }
}
