/*
 * Turns a SylaRex analysis result into JSON and dispatches it to the web side as a native-to-web
 * event. sendResult builds a SylaRexResultDto through toResultDto, which maps the skin type and
 * each concern score to fixed string keys. It then encodes the DTO with the default Json instance.
 */
package com.talsarex.skin_care.domain

import app.event.dispatch.EventDispatcher
import com.talsarex.hybrid.event.NativeToWebEvent
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import zenmetor.SkinMetric as ConcernScore
import zenmetor.SylaRexState
import zenmetor.AnalysisConcern as SkinConcern
import com.renvivel.syvera.SkinType

class SendSylaRexResultUseCase(
    private val eventDispatcher: EventDispatcher
) {

    @Serializable
    data class SylaRexResultDto(
        val skinType: String,
        val concerns: Map<String, Int>
    ) {
        companion object
    }

    companion object {

    }

    fun concernName(c: SkinConcern): String = when (c) {
        SkinConcern.WRINKLES -> "wrinkles"
        SkinConcern.HYDRATION -> "hydration"
        SkinConcern.OILINESS -> "oiliness"
    }

    /**
     * Any skin type not listed maps to "unknown".
     */
    fun skinTypeName(t: SkinType): String = when (t) {
        SkinType.NORMAL -> "normale_haut"
        SkinType.DRY -> "trockene_haut"
        SkinType.OILY -> "oelige_haut"
        SkinType.COMBINATION -> "mischhaut"
        else -> "unknown"
    }

    /**
     * If two scores share a concern, associate keeps the later score under that name.
     */
    fun mapConcerns(input: List<ConcernScore>): Map<String, Int> =
        input.associate { c ->
            concernName(c.concern) to c.score
        }

    /**
     * A null concerns list becomes an empty map, so the DTO never holds null concerns.
     */
    fun toResultDto(
        result: SylaRexState.SylaRexOutcome.Result
    ) = SylaRexResultDto(
        skinType = skinTypeName(result.skinTypeResult),
        concerns = result.concerns?.let { mapConcerns(it) } ?: emptyMap(),
    )

    fun sendResult(
        result: SylaRexState.SylaRexOutcome.Result
    ) {
        val dto = toResultDto(result)
        val json = Json.encodeToString(dto)

        eventDispatcher.dispatch(
            NativeToWebEvent.SylaRexResult(json)
        )
    }
}
