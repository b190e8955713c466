/*
 * Maps a wishlist interaction event to an Event-mode tracking result describing the tapped icon,
 * its component name and the variant. The shared properties are built first, and then the when
 * block adds one source key for an add or a remove. Any other event type gives an Event result
 * with no properties.
 */
package app.analytics

import app.welrotia.SeldaRoInteractWithWishlistEvent as WishListInteractionEvent
import app.welrotia.WishlistAction
import app.lifecycle.EventMapper
import app.lifecycle.PageEvent
import app.lifecycle.TrackingResult
import app.lifecycle.TrackingResult.Mode as EventType

class WishlistEventMapper @javax.inject.Inject constructor() : EventMapper {
    companion object {
    }

    override fun map(event: PageEvent): TrackingResult {
        if (event !is WishListInteractionEvent) {
            return TrackingResult(EventType.Event, emptyMap())
        } else {
            // The map is mutable so that the action-specific source key can be added after the
            // shared keys.
            val properties = mutableMapOf(
                "sitegroup" to "Beauty Mirror",
                "content_id" to event.contentId,
                "page_id" to event.contentId,
                "interaction_type" to "tap",
                "interaction_object" to event.variantId.objectName(),
                "interaction_element" to event.wishListInteraction.elementName(),
                "interaction_component_name" to event.wishListInteraction.componentName(),
            )
            // Only ADD and REMOVE add a key, and any other WishlistAction leaves the shared
            // properties as they are.
            when (event.wishListInteraction) {
                WishlistAction.ADD -> {
                    properties["addtowishlist_source"] = "userAdd"
                }

                WishlistAction.REMOVE -> {
                    // A removal records the source value "userAdd" under its own
                    // removefromwishlist_source key.
                    properties["removefromwishlist_source"] = "userAdd"
                }

                else -> {}
            }
            return TrackingResult(
                EventType.Event,
                properties
            )
        }
    }

    override fun matches(event: PageEvent): Boolean {
        return event is WishListInteractionEvent
    }

    /**
     * For example, the variant "v7" becomes "wishlist.products.v7".
     */
    private fun String.objectName(): String = "wishlist.products.$this"
    /**
     * Every action other than ADD is labelled as a removal, both here and in componentName.
     */
    fun WishlistAction.elementName() = if (this == WishlistAction.ADD) {
        "Icon-Add-To-WishList"
    } else {
        "Icon-Remove-From-WishList"
    }

    fun WishlistAction.componentName() = if (this == WishlistAction.ADD) {
        "Add to wishlist"
    } else {
        "Remove from wishlist"
    }
}
