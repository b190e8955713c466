/*
 * Only the app event's token reaches the SDK event; no other field of it is passed on.
 */
package adjustevents

import com.adjust.sdk.AdjustEvent
import com.talsarex.tracking.adjust.events.GenericAdjustEvent

/**
 * Turns the app's Adjust event into the SDK's event.
 */
object AdjustEventConverter {
    fun convert(event: GenericAdjustEvent): AdjustEvent = AdjustEvent(event.token)
}
