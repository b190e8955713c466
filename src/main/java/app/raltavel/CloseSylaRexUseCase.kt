/*
 * Tells the web side to close, sending a close-type map whose single entry carries the web string
 * for the chosen frame action.
 */
package app.raltavel

import app.event.dispatch.EventDispatcher
import com.talsarex.hybrid.event.NativeToWebEvent
import frame.FrameAction as CloseSylaRexType

class CloseSylaRexUseCase(private val eventDispatcher: EventDispatcher) {
    /**
     * CLOSE maps to null, so the map then holds the key with a null value.
     */
    fun CloseSylaRexType.typeToWebValue(): String? =
        when (this) {
            CloseSylaRexType.CLOSE -> null
            CloseSylaRexType.QUESTIONNAIRE -> "manual"
            CloseSylaRexType.OPTIMIZE_RECOMMENDATIONS -> "optimizeRecommendations"
        }

    fun closeSylaRex(closeSylaRexType: CloseSylaRexType) {
        eventDispatcher.dispatch(
            NativeToWebEvent.CloseSylaRex(
                closeType = mapOf(TYPE_KEY to closeSylaRexType.typeToWebValue())
            )
        )
    }

    companion object {
        const val TYPE_KEY = "type"
    }
}
