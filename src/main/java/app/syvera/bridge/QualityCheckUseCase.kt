/*
 * Turns the analyzer's analysis states into SylaRexState values that callers can observe.
 * collectQuality maps each state to its outcome and shares the result as a StateFlow in ioScope.
 * States the when does not name become null, so the flow's value type is nullable.
 */
package app.syvera.bridge

import app.analysis.isCheckPassed
import app.analysis.mapMetrics
import app.analysis.toLightingCondition
import app.analysis.toPositionCondition
import app.analysis.toSkinTypeResult
import app.coroutines.DispatcherHolder
import app.resources7.AnalysisStage
import app.resources7.AnalysisState
import app.resources7.SkinAnalyzer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.withContext
import zenmetor.FaceAnalysisCondition
import zenmetor.SylaRexState

class QualityCheckUseCase(
    private val syveRaWrapper: SkinAnalyzer,
    private val dispatchers: DispatcherHolder,
    private val ioScope: CoroutineScope
) {

    /**
     * stateIn suspends until the first mapped value arrives, then returns a StateFlow whose
     * collection keeps running in ioScope after this call returns. The mapping therefore runs in
     * ioScope's context; withContext covers only the wait for that first value.
     */
    suspend fun collectQuality() = withContext(dispatchers.defaultDispatcher) {
        syveRaWrapper.stateFlow.map { analysisState ->
            when (analysisState) {
                is AnalysisState.Idle -> SylaRexState.Unfinished.Loading
                is AnalysisState.SdkError -> when (analysisState.sdkErrorType) {
                    // The SdkError stage picks the outcome: an ANALYZATION failure yields
                    // NotStarted and an INITIALISATION failure yields Cancelled.
                    AnalysisStage.ANALYZATION -> SylaRexState.Unfinished.NotStarted
                    AnalysisStage.INITIALISATION -> SylaRexState.Unfinished.Cancelled
                }
                is AnalysisState.QualityCheck -> {
                    // isAllConditionsMet comes from the whole check, while the lighting and
                    // position conditions each come from one of its fields.
                    val check = analysisState.qualityCheck
                    SylaRexState.SylaRexOutcome.QualityConditions(
                        isAllConditionsMet = check.isCheckPassed(),
                        faceAnalysisCondition = FaceAnalysisCondition(
                            lightingCondition = check.lightingQuality.toLightingCondition(),
                            positionCondition = check.faceAreaQuality.toPositionCondition()
                        ),
                        headRotationDegree = check.facePoseDegree
                    )
                }
                is AnalysisState.SkinResult -> {
                    // When concerns is null, no metrics are mapped and the Result carries null
                    // concerns.
                    val issues = analysisState.concerns?.let { overall ->
                        mapMetrics(overall)
                    }
                    val skinTypeResult = analysisState.skinType.toSkinTypeResult()
                    SylaRexState.SylaRexOutcome.Result(
                        main = analysisState.main,
                        concerns = issues,
                        skinTypeResult = skinTypeResult
                    )
                }
                is AnalysisState.Completed -> SylaRexState.Ready
                else -> null
            }
        }.stateIn(ioScope)
    }
}
