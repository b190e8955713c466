/*
 * Wraps a skin concern and its score in a result model, leaving the bitmap null by default.
 */
package skin.analysis

internal fun SkinConcern.toConcernResult(score: Int) = when (this) {
    SkinConcern.OILINESS -> {
        SkinConcernResultModel(SkinConcern.OILINESS, score)
    }

    SkinConcern.HYDRATION -> {
        SkinConcernResultModel(SkinConcern.HYDRATION, score)
    }

    SkinConcern.WRINKLES -> {
        SkinConcernResultModel(SkinConcern.WRINKLES, score)
    }
}
