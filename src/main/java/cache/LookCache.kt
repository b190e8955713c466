package cache

import app.cache.TimedThrottle
import com.talsarex.seldaro.model.article.seldaro.look.Look
import java.util.concurrent.TimeUnit

/**
 * Holds the most recently stored [Look], built on [TimedThrottle].
 */
class LookCache(window: Long, timeUnit: TimeUnit) : TimedThrottle(window, timeUnit) {

    /** The cached [Look]; null until [storeLook] has been called at least once. */
    var look: Look? = null
        private set

    /** Returns `true` if a look is cached and [isWithinWindow] holds. */
    fun isFresh(): Boolean = look != null && isWithinWindow()

    /** Passes [data] to the throttle and makes it available via [look]. */
    fun storeLook(data: Look) {
        // Uses super.put to reach the throttle, since this class's put redirects here and would
        // recurse.
        super.put(data)
        look = data
    }

    /**
     * A non-Look argument throws ClassCastException before the throttle or look is updated.
     */
    override fun put(data: Any?) {
        storeLook(data as Look)
    }
}
