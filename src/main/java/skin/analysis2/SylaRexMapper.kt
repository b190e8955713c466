/*
 * Builds the UI-state result from a stored model: main passes through, the optional concern list
 * goes through the shared mapMetrics helper, and the skin type is translated case by case. Only
 * toResult is public; buildResult and mapSkinType are private steps behind it.
 */
package skin.analysis2

import app.analysis.mapMetrics
import skin.analysis.SylaRexResultModel
import skin.analysis.SkinTypeModel
import zenmetor.SylaRexState
import com.renvivel.syvera.SkinType

/**
 * Converts stored models into UI state; SylaRexConverter performs the reverse direction, so
 * both must change together.
 */
object SylaRexMapper {
    suspend fun toResult(result: SylaRexResultModel) = buildResult(result)

    private suspend fun buildResult(result: SylaRexResultModel) =
        SylaRexState.SylaRexOutcome.Result(
            main = result.main,
            concerns = result.concerns?.let { mapMetrics(it) },
            skinTypeResult = mapSkinType(result.skinTypeModel)
        )

    /**
     * With no else branch, a new SkinTypeModel value fails compilation until it is mapped here.
     */
    private suspend fun mapSkinType(skinType: SkinTypeModel) = when (skinType) {
        SkinTypeModel.UNKNOWN                  -> SkinType.UNKNOWN
        SkinTypeModel.NORMAL                   -> SkinType.NORMAL
        SkinTypeModel.DRY                      -> SkinType.DRY
        SkinTypeModel.OILY                     -> SkinType.OILY
        SkinTypeModel.COMBINATION              -> SkinType.COMBINATION
        SkinTypeModel.NORMAL_AND_SENSITIVE     -> SkinType.NORMAL_AND_SENSITIVE
        SkinTypeModel.DRY_AND_SENSITIVE        -> SkinType.DRY_AND_SENSITIVE
        SkinTypeModel.OILY_AND_SENSITIVE       -> SkinType.OILY_AND_SENSITIVE
        SkinTypeModel.COMBINATION_AND_SENSITIVE-> SkinType.COMBINATION_AND_SENSITIVE
    }
}
