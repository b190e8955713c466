package app.resources7

import android.graphics.Bitmap
import com.renvivel.syvera.SkinCareQualityCheck
import com.renvivel.syvera.SkinType
import skin.analysis.SkinConcernResultModel

/** Where the skin analysis stands, as SkinAnalyzer publishes it. */
sealed class AnalysisState {
    object Idle : AnalysisState()

    /** The SDK and its SkinCare instance are ready for frames and images. */
    object Completed : AnalysisState()

    data class SdkError(val sdkErrorType: AnalysisStage) : AnalysisState()

    data class QualityCheck(val qualityCheck: SkinCareQualityCheck) : AnalysisState()

    data class SkinResult(
        val main: Bitmap?,
        val concerns: List<SkinConcernResultModel>?,
        val skinType: SkinType = SkinType.UNKNOWN
    ) : AnalysisState()
}

/** The step of the analysis that failed. */
enum class AnalysisStage {
    INITIALISATION,
    ANALYZATION
}
