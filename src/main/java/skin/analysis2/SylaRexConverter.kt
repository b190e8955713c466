package skin.analysis2

import skin.analysis.SylaRexResultModel
import skin.analysis.SkinConcernResultModel
import skin.analysis.SkinTypeModel
import zenmetor.SylaRexState
import zenmetor.SkinMetric as SkinConcernResult
import zenmetor.AnalysisConcern as SkinConcernType
import com.renvivel.syvera.SkinType

/**
 * Maps UI state to storage models; must stay the mirror of SylaRexMapper so a saved result
 * reads back unchanged.
 */
object SylaRexConverter {

    /**
     * Keeps the size and order of the input; score and bitmap pass through as they are, and only
     * the concern enum is translated.
     */
    suspend fun List<SkinConcernResult>.toDomainList(): List<SkinConcernResultModel> =
        map { conc ->
            SkinConcernResultModel(
                skinConcernType = conc.concern.toConcern(),
                score = conc.score,
                bitmap = conc.bitmap
            )
        }

    suspend fun SylaRexState.SylaRexOutcome.Result.toDomainResult(): SylaRexResultModel =
        SylaRexResultModel(
            main = main,
            concerns = concerns?.toDomainList(),
            skinTypeModel = skinTypeResult.toSkinType()
        )

    /**
     * The when has no else branch, so a new concern value stops compilation here until it is
     * mapped.
     */
    suspend fun SkinConcernType.toConcern() = when (this) {
        SkinConcernType.OILINESS  -> skin.analysis.SkinConcern.OILINESS
        SkinConcernType.HYDRATION -> skin.analysis.SkinConcern.HYDRATION
        SkinConcernType.WRINKLES  -> skin.analysis.SkinConcern.WRINKLES
    }

    /**
     * One-to-one with SylaRexMapper's mapping; keep both in step when a skin type is added.
     */
    suspend fun SkinType.toSkinType() = when (this) {
        SkinType.UNKNOWN                   -> SkinTypeModel.UNKNOWN
        SkinType.NORMAL                    -> SkinTypeModel.NORMAL
        SkinType.DRY                       -> SkinTypeModel.DRY
        SkinType.OILY                      -> SkinTypeModel.OILY
        SkinType.COMBINATION               -> SkinTypeModel.COMBINATION
        SkinType.NORMAL_AND_SENSITIVE      -> SkinTypeModel.NORMAL_AND_SENSITIVE
        SkinType.DRY_AND_SENSITIVE         -> SkinTypeModel.DRY_AND_SENSITIVE
        SkinType.OILY_AND_SENSITIVE        -> SkinTypeModel.OILY_AND_SENSITIVE
        SkinType.COMBINATION_AND_SENSITIVE -> SkinTypeModel.COMBINATION_AND_SENSITIVE
    }
}
