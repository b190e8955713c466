package cache

import app.cache.TimedThrottle
import com.talsarex.seldaro.model.CategoryColors
import java.util.HashMap
import java.util.concurrent.TimeUnit

/**
 * A map-based cache for [CategoryColors] objects, built on [TimedThrottle].
 *
 * Stored colors are indexed by `CategoryColors.category` and looked up with [getColors].
 */
class CategoryColorsCache(window: Long, timeUnit: TimeUnit) : TimedThrottle(window, timeUnit) {

    /**
     * Entries are never evicted, so a stale category keeps its colors until overwritten by a newer
     * store with the same name.
     */
    private val colorsByCategory = HashMap<String, CategoryColors>()

    /** Returns the cached [CategoryColors] for [category], or null if not present. */
    fun getColors(category: String): CategoryColors? = colorsByCategory[category]

    /** Delegates to [isWithinWindow]. */
    fun isFresh(): Boolean = isWithinWindow()

    /** Passes [data] to the throttle and, if it has a category name, stores it under that name. */
    fun storeColors(data: CategoryColors) {
        // The throttle is fed even when category is null, so such a store renews freshness without
        // adding a map entry.
        super.put(data)
        data.category?.let { colorsByCategory.put(it, data) }
    }

    /**
     * Routes generic puts through storeColors so the map stays in step; a wrong type throws
     * ClassCastException.
     */
    override fun put(data: Any?) {
        storeColors(data as CategoryColors)
    }
}
