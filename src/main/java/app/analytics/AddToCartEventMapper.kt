/*
 * Turns an added-to-cart page event into an Event-mode tracking result with the content id, the
 * tap position and a localized add-to-basket label read from resources. Any other event type maps
 * to an Event result with no properties, and matches accepts only the added-to-cart type.
 */
package app.analytics

import android.content.res.Resources
import app.welrotia.SeldaRoAddedItemToCartEvent as AddedItemToCartEvent
import app.lifecycle.EventMapper
import app.lifecycle.PageEvent
import app.lifecycle.TrackingResult
import app.lifecycle.TrackingResult.Mode as EventType
import app.resources4.StringResources

class AddToCartEventMapper @javax.inject.Inject constructor(private val resources: Resources) : EventMapper {

    companion object {
    }

    override fun map(event: PageEvent): TrackingResult {
        // Other event types still get a result, in Event mode with an empty property map, rather
        // than an error.
        if (event !is AddedItemToCartEvent) {
            return TrackingResult(EventType.Event, emptyMap())
        } else {
            // content_id and page_id both carry the content id, and a position of 3 is sent as
            // "P3".
            val properties = mapOf(
                "sitegroup" to "Beauty Mirror",
                "content_id" to event.contentId,
                "page_id" to event.contentId,
                "interaction_type" to "tap",
                "interaction_object" to event.variantId.buttonName(),
                "interaction_position" to "P" + event.position,
                "interaction_element" to resources.getString(StringResources.add_product_to_basket_action),
            )
            return TrackingResult(
                EventType.Event,
                properties,
            )
        }
    }

    /**
     * Prefixes the variant id, so "v12" becomes "button.addtocart.v12".
     */
    fun String.buttonName(): String = "button.addtocart.$this"

    override fun matches(event: PageEvent): Boolean {
        return event is AddedItemToCartEvent
    }
}
