package app.lifecycle

/** An analytics event that TrackerManager hands to its mappers (push opens, clicks, cart and wishlist events). */
interface PageEvent
