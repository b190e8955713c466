/*
 * Converts skin-concern result models into SkinMetric values, translating each concern type
 * through toAnalysisConcern and keeping the input order and count.
 */
package app.analysis

import skin.analysis.SkinConcern
import skin.analysis.SkinConcernResultModel
import zenmetor.AnalysisConcern
import zenmetor.SkinMetric

suspend fun toAnalysisConcern(concern: SkinConcern): AnalysisConcern  = when(concern) {
    SkinConcern.OILINESS -> AnalysisConcern.OILINESS
    SkinConcern.HYDRATION -> AnalysisConcern.HYDRATION
    SkinConcern.WRINKLES -> AnalysisConcern.WRINKLES
}

suspend fun mapMetrics(models: List<SkinConcernResultModel>): List<SkinMetric> {
    // Presized to the input count, since each model yields exactly one metric.
    val resultList: MutableList<SkinMetric> = ArrayList(models.size)
    models.forEach {
        resultList.add(SkinMetric.create(toAnalysisConcern(it.skinConcernType), it.score, it.bitmap))
    }
    return resultList
}
