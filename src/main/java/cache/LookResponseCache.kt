package cache

import app.cache.TimedThrottle
import com.talsarex.seldaro.model.article.seldaro.look.LookResponse
import java.util.concurrent.TimeUnit

/**
 * Holds the most recently stored [LookResponse], built on [TimedThrottle].
 */
class LookResponseCache(window: Long, timeUnit: TimeUnit) : TimedThrottle(window, timeUnit) {

    /** The cached [LookResponse]; null until [storeResponse] has been called at least once. */
    var response: LookResponse? = null
        private set

    /** Returns `true` if a response is cached and [isWithinWindow] holds. */
    fun isFresh(): Boolean = response != null && isWithinWindow()

    /** Passes [data] to the throttle and makes it available via [response]. */
    fun storeResponse(data: LookResponse) {
        // The base put must be called explicitly; the override below would recurse into
        // storeResponse.
        super.put(data)
        response = data
    }

    /**
     * A non-LookResponse argument throws ClassCastException, leaving response and the throttle
     * untouched.
     */
    override fun put(data: Any?) {
        storeResponse(data as LookResponse)
    }
}
