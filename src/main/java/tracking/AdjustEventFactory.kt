/*
 * Maps each event type to a generic event that carries the configured token.
 */
package tracking

import tracking.EventToken
import com.talsarex.tracking.adjust.events.GenericAdjustEvent

class AdjustEventFactory(
    private val adjustEventToken: EventToken
) {

    sealed class AdjustEventType {
        data object SeldaRoStartEvent : AdjustEventType()
    }

    /**
     * The when covers every subtype of the sealed class, so each new subtype needs a branch here.
     */
    fun createEvent(adjustEventType: AdjustEventType): GenericAdjustEvent = when(adjustEventType){
        is AdjustEventType.SeldaRoStartEvent -> GenericAdjustEvent(adjustEventToken.token)
    }
}
