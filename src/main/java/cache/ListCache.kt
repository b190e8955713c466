package cache

import app.cache.TimedThrottle
import java.util.concurrent.TimeUnit

/**
 * Holds the most recently stored [List], built on [TimedThrottle].
 */
class ListCache(window: Long, timeUnit: TimeUnit) : TimedThrottle(window, timeUnit) {

    /** The cached list; null until [storeItems] has been called at least once. */
    var items: List<*>? = null
        private set

    /** Delegates to [isWithinWindow]. */
    fun isFresh(): Boolean = isWithinWindow()

    /** Passes [data] to the throttle and makes it available via [items]. */
    fun storeItems(data: List<*>) {
        // Calls the base put directly; calling put here would loop back into storeItems forever.
        super.put(data)
        items = data
    }

    /**
     * Any non-list argument fails with ClassCastException before anything is stored.
     */
    override fun put(data: Any?) {
        storeItems(data as List<*>)
    }
}
